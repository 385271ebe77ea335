/*
 * Runnable that fires after an ad-load deadline. It does nothing unless an ad is still loading; if
 * one is, it sends message 3, which PlayerMessageHandler treats as an ad timeout.
 */
package com.baidu.dlna.dlnaplay;

import com.baidu.common.log.Logger2;

/**
 * 广告加载超时任务
 *
 */
class AdLoadTimeoutTask implements Runnable {

    final CustomPlayerActivity activity;

    AdLoadTimeoutTask(CustomPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.state == CustomPlayerActivity.PlaybackState.LOADING_AD) {
            Logger2.log("dlna_CustomPlayerActivity", "loading ad time out");
            activity.handler.sendEmptyMessage(3);
        }
    }
}
