/*
 * Runnable that starts or resumes playback on the activity's player view when run.
 */
package com.baidu.dlna.dlnaplay;

/**
 * 播放
 *
 */
class PlayTask implements Runnable {

    final CustomPlayerActivity activity;

    PlayTask(CustomPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerView.play();
    }
}
