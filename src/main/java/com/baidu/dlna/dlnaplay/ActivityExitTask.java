/*
 * Runnable that closes the player screen: it reports the exit, releases the player and then
 * finishes the activity, in that order.
 */
package com.baidu.dlna.dlnaplay;

/**
 * 退出播放页面任务
 *
 */
class ActivityExitTask implements Runnable {

    final CustomPlayerActivity activity;

    ActivityExitTask(CustomPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reportOnExit();
        activity.releasePlayer();
        activity.finish();
    }
}
