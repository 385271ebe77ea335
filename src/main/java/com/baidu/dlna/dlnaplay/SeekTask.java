package com.baidu.dlna.dlnaplay;

/**
 * 跳转到指定位置
 *
 */
class SeekTask implements Runnable {

    final CustomPlayerActivity activity;

    final long position;

    SeekTask(CustomPlayerActivity activity, long position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // Seeks to the position captured when this task was built.
        activity.playerView.seekTo(position);
    }
}
