package com.baidu.dlna;

/**
 * What a player screen offers to remote control: it registers itself with
 * PlaybackListenerManager.setMediaControl. getState is 0 stopped, 1 playing, 2 paused.
 */
public interface MediaControl {
    void setUri(String uri);

    void play();

    void pause();

    void next();

    void stop();

    void seekTo(long time);

    long getCurrentPosition();

    int getState();

    /**
     * Should agree with getState() returning 2.
     */
    boolean isPaused();

    long getDuration();
}
