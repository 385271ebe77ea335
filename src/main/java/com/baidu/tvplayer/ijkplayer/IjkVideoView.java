package com.baidu.tvplayer.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one path through IjkMediaPlayer. start() before the player is prepared starts it as soon
 * as it is; the listeners set after setVideoPath still hear that player.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private IMediaPlayer player;
    private boolean prepared;
    /**
     * What the caller asked for: play once prepared. It survives setVideoPath and is cleared by
     * pause, completion and stopPlayback.
     */
    private boolean playWanted;
    private MediaController controller;
    private IMediaPlayer.OnPreparedListener onPrepared;
    private IMediaPlayer.OnCompletionListener onCompletion;
    private IMediaPlayer.OnErrorListener onError;
    private IMediaPlayer.OnInfoListener onInfo;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public void setControllerVisibility(boolean visible) {
        // The controller is shown only once prepared, because it reads position and duration.
        if (controller == null || !prepared) return;
        if (visible) controller.show();
        else controller.hide();
    }

    public void setVideoPath(String path) {
        // release(false) keeps playWanted, so a start() given before the new path still plays it
        // once prepared.
        release(false);
        IMediaPlayer mp = new IjkMediaPlayer();
        mp.setOnPreparedListener(p -> {
            // prepared is set before the listener runs, so a start or seekTo from the listener
            // reaches the player.
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(p);
            // Starts after onPrepared, so the listener can seek first.
            if (playWanted) p.start();
        });
        mp.setOnCompletionListener(p -> {
            // Completion clears the wish to play, so a later prepare does not restart the media by
            // itself.
            playWanted = false;
            if (onCompletion != null) onCompletion.onCompletion(p);
        });
        // Goes through the fields, so a listener set after setVideoPath is still used; with none
        // set, the result is false (not handled).
        mp.setOnErrorListener((p, what, extra) -> onError != null && onError.onError(p, what, extra));
        mp.setOnInfoListener((p, what, extra) -> onInfo != null && onInfo.onInfo(p, what, extra));
        mp.setDataSource(getContext(), Uri.parse(path));
        mp.prepareAsync();
        player = mp;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void start() {
        playWanted = true;
        // Before preparation only the wish is stored, and the prepared callback starts the player.
        if (prepared) player.start();
    }

    @Override
    public void pause() {
        playWanted = false;
        if (prepared) player.pause();
    }

    public void stopPlayback() {
        if (player != null) player.stop();
        release(true);
    }

    public void release(boolean clearTargetState) {
        if (player != null) player.release();
        player = null;
        prepared = false;
        // stopPlayback clears the wish too; setVideoPath keeps it.
        if (clearTargetState) playWanted = false;
    }

    @Override
    public boolean isPlaying() {
        // An unprepared or released view reports not playing, position 0 and duration -1 without
        // touching the player.
        return prepared && player.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return prepared ? (int) player.getDuration() : -1;
    }

    @Override
    public void seekTo(int msec) {
        if (prepared) player.seekTo(msec);
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
