/*
 * Runnable that pauses the activity's player view when run; it is the counterpart of PlayTask.
 */
package com.baidu.dlna.dlnaplay;

/**
 * 暂停
 *
 */
class PauseTask implements Runnable {

    final CustomPlayerActivity activity;

    PauseTask(CustomPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerView.pause();
    }
}
