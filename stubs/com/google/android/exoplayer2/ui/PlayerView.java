// Stand-in for ExoPlayer 2.10's PlayerView as the app modified it (not served): the controller's
// actions (play, pause, rewind 5 s, fast-forward 15 s, seek) and the video's position, duration
// and playing state are on the view; the controller shows for 5 s; an error shows its message.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

public class PlayerView extends FrameLayout implements Player.EventListener {
    private final TextView errorMessageView;
    private final Runnable hideController = () -> setControllerVisible(View.GONE);
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private PlayerControlView.VisibilityListener visibilityListener;
    private ErrorMessageProvider<? super ExoPlaybackException> errorMessageProvider;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorMessageView = new TextView(context);
        errorMessageView.setVisibility(View.GONE);
        addView(errorMessageView);
    }

    /**
     * Unlike ExoPlayer, this view stays a listener of the previous player.
     */
    public void setPlayer(Player player) {
        this.player = player;
        errorMessageView.setVisibility(View.GONE);
        if (player != null) player.addListener(this);
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setErrorMessageProvider(ErrorMessageProvider<? super ExoPlaybackException> provider) {
        errorMessageProvider = provider;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The message stays until setPlayer; ExoPlayer clears it when the player is prepared
        // again.
        if (errorMessageProvider == null) return;
        errorMessageView.setText(errorMessageProvider.getErrorMessage(error).second);
        errorMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Tells the listener VISIBLE on every call; ExoPlayer tells it only on a change.
     */
    public void showController() {
        removeCallbacks(hideController);
        setControllerVisible(View.VISIBLE);
        postDelayed(hideController, 5000);
    }

    private void setControllerVisible(int visibility) {
        if (visibilityListener != null) visibilityListener.onVisibilityChange(visibility);
    }

    /** For a spherical video surface only; this view has none. */
    public void onResume() {
    }

    /** For a spherical video surface only; this view has none. */
    public void onPause() {
    }

    public void play() {
        if (player == null) return;
        if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null) {
            playbackPreparer.preparePlayback();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void rewind() {
        if (player != null) seekTo(Math.max(player.getCurrentPosition() - 5000, 0));
    }

    public void fastForward() {
        if (player == null) return;
        long to = player.getCurrentPosition() + 15000;
        seekTo(player.getDuration() == C.TIME_UNSET ? to : Math.min(to, player.getDuration()));
    }

    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    public boolean isPlayingVideo() {
        return player != null && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }

    public long getVideoCurrentPos() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getVideoDuration() {
        return player == null ? C.TIME_UNSET : player.getDuration();
    }
}
