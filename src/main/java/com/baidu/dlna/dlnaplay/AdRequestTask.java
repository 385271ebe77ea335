/*
 * Runnable that holds one ad RequestInfo and passes it to the activity's playAd when run, so ad
 * playback can be scheduled.
 */
package com.baidu.dlna.dlnaplay;

import com.baidu.adsdk.model.interfaces.RequestInfo;

class AdRequestTask implements Runnable {

    final CustomPlayerActivity activity;

    final RequestInfo info;

    AdRequestTask(CustomPlayerActivity activity, RequestInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.playAd(info);
    }
}
