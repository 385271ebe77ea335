/*
 * Plays the media URI carried by the launching Intent with ExoPlayer inside a plugin activity, and
 * exposes that player to remote DLNA control through MediaControl. startPlayback creates the
 * player on demand, builds a DASH, SmoothStreaming, HLS or progressive source from the URI,
 * prepares it and registers the activity with PlaybackListenerManager; releasePlayer undoes both.
 * Lifecycle callbacks create and release the player either at onStart/onStop or at
 * onResume/onPause, depending on SDK level. A PlayerEventListener copies playWhenReady and
 * playbackState into fields that the transport, position and state queries read back. Remote
 * commands are posted to the UI thread, and remote-control keys drive the PlayerView directly.
 */
package com.baidu.dlna.dlnaplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.common.log.Logger2;
import com.baidu.dlna.MediaControl;
import com.baidu.dlna.PlaybackListenerManager;
import com.baidu.dlnaplugin.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;
import com.qihoo360.replugin.loader.a.PluginActivity;

import java.util.Locale;

import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;

public class CustomePlayerActivity extends PluginActivity implements
        MediaControl, PlayerControlView.VisibilityListener, PlaybackPreparer {

    /**
     * Custom PlayerView that provides play, pause, seek, rewind, fast forward and position
     * queries. Remote commands and key handling go through it rather than through player.
     */
    private PlayerView playerView;

    /**
     * Non-null only between startPlayback and releasePlayer. onResume and startPlayback test it
     * for null to decide whether a player must be created.
     */
    private SimpleExoPlayer player;

    /**
     * Source last prepared on player, cleared together with the player in releasePlayer.
     */
    private MediaSource mediaSource;

    /**
     * Created once in onCreate with the user agent "exoplayer" and shared by every media source
     * factory in buildMediaSource, so it must exist before startPlayback runs.
     */
    private DataSource.Factory dataSourceFactory;

    /**
     * Both values are written only by PlayerEventListener and read by getTransportInfo, isPaused
     * and getState. Before the first callback, playbackState is 0 and playWhenReady is false.
     */
    private boolean playWhenReady; // 当前是否播放中
    private int playbackState; // 当前播放状态
    /**
     * Last track groups reported by onTracksChanged; nothing else in this class reads it.
     */
    private TrackGroupArray trackGroups;

    private ImageView placeholderView;
    private ImageView loadingView;
    /**
     * Data URI of the current intent, refreshed on each startPlayback call. getPositionInfo
     * reports it as the track URI.
     */
    private Uri mediaUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custome_player);

        // Views and the data source factory are set up here because startPlayback, reached from
        // onStart or onResume, uses playerView, loadingView, placeholderView and dataSourceFactory
        // without null checks.
        dataSourceFactory = new DefaultDataSourceFactory(
                this,
                "exoplayer"
        );

        findViews();

        playerView = findViewById(R.id.custome_player_view);
        playerView.setControllerVisibilityListener(this);
        // Failures shown by the view take their text from PlaybackErrorMessageProvider.
        playerView.setErrorMessageProvider(new PlaybackErrorMessageProvider());
        playerView.requestFocus();
    }

    private void findViews() {
        loadingView = findViewById(R.id.loading_img);
        placeholderView = findViewById(R.id.iv_video_placeholder);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because startPlayback reads the data URI and the "metadata"
        // extra through getIntent. An existing player is kept and re-prepared with the new source.
        setIntent(intent);
        startPlayback();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart/onStop and onResume/onPause test opposite sides of the same Util.SDK_INT > 23 condition,
        // so exactly one pair creates and releases the player. Change both pairs together.
        if (Util.SDK_INT > 23) {
            startPlayback();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the Util.SDK_INT > 23 path onStart has usually created the player already, so the player ==
        // null check keeps this from loading the same media a second time.
        if (Util.SDK_INT <= 23 || player == null) {
            startPlayback();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Has no effect when onPause or onStop already released the player, since releasePlayer
        // checks for null.
        releasePlayer();
    }

    private void startPlayback() {
        // The player is created before the Uri checks. An early return therefore leaves a player
        // with no source, no PlaybackListenerManager registration and no loading indicator.
        if (player == null) {
            playerView.setVisibility(View.VISIBLE);
            player = ExoPlayerFactory.newSimpleInstance(this);
            player.addListener(new PlayerEventListener());
            // Playback begins as soon as the source is ready. Remote play and pause later change
            // this through playerView.
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
        }

        Intent intent = getIntent();
        mediaUri = intent.getData();
        if (!Util.checkCleartextTrafficPermitted(new Uri[]{mediaUri})) {
            showCleartextToast();
            return;
        }
        // Returns while a storage permission request for the URI is pending, so no source is
        // prepared on this call.
        if (Util.maybeRequestReadExternalStoragePermission(this, new Uri[]{mediaUri})) {
            return;
        }
        mediaSource = buildMediaSource(mediaUri, null);
        // resetPosition is true and resetState is false, so each call starts the new source from
        // its default position without clearing other player state.
        player.prepare(mediaSource, true, false);

        MediaInfo mediaInfo = new MediaInfo(mediaUri.toString(), intent.getStringExtra("metadata"));
        // Registers this activity, with the URI and the "metadata" extra, as the manager's media
        // control. releasePlayer sets it back to null.
        PlaybackListenerManager.instance.setMediaControl(this, mediaInfo);

        // The spinner and placeholder stay visible until the listener sees STATE_READY.
        showLoading();
        placeholderView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_infinite);
        loadingView.startAnimation(rotate);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Nulling player lets the next startPlayback build a fresh one. The manager registration is
     * cleared in the same step, so it is dropped exactly when the player is.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            mediaSource = null;
            PlaybackListenerManager.instance.setMediaControl(null);
        }
    }

    private void showCleartextToast() {
        Toast.makeText(getApplicationContext(), "Cleartext traffic not permitted", Toast.LENGTH_LONG).show();
    }

    /**
     * PlayerView calls this through setPlaybackPreparer, set in startPlayback. With an empty body,
     * nothing is prepared here.
     */
    @Override
    public void preparePlayback() {
    }

    @Override
    public void setUri(String uri) {
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    /**
     * Maps ExoPlayer state to UPnP transport state. IDLE and ENDED give STOPPED; otherwise
     * playWhenReady chooses, so BUFFERING with playWhenReady true reports PLAYING.
     */
    public TransportInfo getTransportInfo() {
        TransportState transportState;

        if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
            transportState = TransportState.STOPPED;

        } else {
            transportState = playWhenReady ? TransportState.PLAYING : TransportState.PAUSED_PLAYBACK;
        }

        TransportInfo transportInfo = new TransportInfo(transportState);

        return transportInfo;
    }

    /**
     * The view's values are divided by 1000 and formatted as seconds. Track number 0 is used, and
     * the current time is passed both as the relative and the absolute time.
     */
    public PositionInfo getPositionInfo() {
        long time = playerView.getVideoCurrentPos();
        long duration = playerView.getVideoDuration();

        PositionInfo positionInfo = new PositionInfo(
                0,
                formatTime(duration/1000),
                mediaUri.toString(),
                formatTime(time/1000),
                formatTime(time/1000)
        );

        return positionInfo;
    }

    public String getPlayerName() {
        return "ExoPlayer";
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds. For example, 3725 gives 1 hour,
     * (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, which prints as 01:02:05. Hours
     * are not wrapped at 24.
     */
    public String formatTime(long time) {
        int hours = (int)(time / (60*60));
        int mins = (int)((time % (60 * 60)) / 60);
        int secs = (int)(time % 60);

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, mins, secs);
    }

    @Override
    public void stop() {

        // Posted with runOnUiThread so that a caller on any thread touches the player and activity
        // only on the UI thread. Releasing before finish clears the manager registration at once
        // instead of at onStop or onDestroy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
                finish();
            }
        });
    }

    @Override
    public void play() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playerView.play();
            }
        });
    }

    @Override
    public void pause() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playerView.pause();
            }
        });
    }

    /**
     * STOPPED-like states count as paused. Before any listener callback, playbackState 0 matches
     * neither check and playWhenReady is false, so the result is true.
     */
    @Override
    public boolean isPaused() {
        if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
            return true;
        }

        return !playWhenReady;
    }

    public void reset() {
    }

    @Override
    public void next() {
    }

    @Override
    public long getCurrentPosition() {
        // Returns the view's raw value, unlike getPositionInfo, which divides by 1000 before
        // formatting.
        return playerView.getVideoCurrentPos();
    }

    @Override
    public long getDuration() {
        return playerView.getVideoDuration();
    }

    @Override
    public int getState() {
        // Gives 0 for IDLE or ENDED, 2 for paused and 1 for playing. For example, READY with
        // playWhenReady false makes isPaused true, and because the state is neither ENDED nor
        // IDLE, the result is 2.
        return isPaused() ? (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE ? 0 : 2) : 1;
    }

    @Override
    public void seekTo(final long time) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playerView.seekTo(time);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger2.log("CustomePlayerActivity", "dispatchKeyEvent");
        // Every key event, including ACTION_UP and keys passed on below, brings up the controller.
        playerView.showController();

        int keyCode = event.getKeyCode();
        boolean isFirstKeyDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;

        // Only ACTION_DOWN is handled here. The ACTION_UP of these keys falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {
                // Without braces the else belongs to the playerView.isPlayingVideo() check, so a repeated
                // ENTER/CENTER does nothing but is still consumed by the return below.
                if (isFirstKeyDown)
                    if (playerView.isPlayingVideo())
                        playerView.pause();
                    else
                        playerView.play();

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Each DOWN, including auto-repeats, triggers one rewind; RIGHT does the same for
                // fast forward.
                playerView.rewind();

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                playerView.fastForward();

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // BACK and ESCAPE finish the activity directly. Releasing the player is left to
                // onPause, onStop or onDestroy.
                finish();

                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // startPlayback always passes a null overrideExtension, so detection rests on the URI
        // alone.
        int type = Util.inferContentType(uri, overrideExtension);

        Logger2.log("CustomePlayerActivity", "url path: " + uri.getPath() + " type " + type);

        // Only TYPE_OTHER is re-inferred. A type already detected as DASH, SS or HLS is kept.
        if (type == C.TYPE_OTHER) {
            // 如果type为其他类型，特殊处理url中带"m3u8?"的情形，不带的都认为是普通视频文件
            type = inferContentType(uri);
        }

        // Every branch builds its source from the shared dataSourceFactory. Any type other than
        // the four handled ones throws IllegalStateException out of startPlayback.
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private int inferContentType(Uri uri) {
        // This catches HLS URIs whose "m3u8" is followed by a query string. Any other text stays TYPE_OTHER
        // and is played as a progressive file.
        return uri.toString().contains("m3u8?") ? C.TYPE_HLS : C.TYPE_OTHER;
    }

    /**
     * Keeps the activity's state fields and overlay views in step with the player. It runs on the
     * thread the player delivers callbacks on.
     */
    private class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            Log.i("CustomePlayerActivity", "playWhenReady " + playWhenReady);

            // The fields are copied before the branches, so remote state queries see the new
            // values even when no branch acts.
            CustomePlayerActivity.this.playbackState = playbackState;
            CustomePlayerActivity.this.playWhenReady = playWhenReady;
            if (CustomePlayerActivity.this.playbackState == Player.STATE_ENDED) {
                Log.i("CustomePlayerActivity", "Player.STATE_ENDED");

            } else if (CustomePlayerActivity.this.playbackState == Player.STATE_READY) {
                Log.i("CustomePlayerActivity", "Player.STATE_READY");

                hideLoading();

                // The pause icon appears only when the player is ready but not set to play.
                ImageView playPause = (ImageView) findViewById(R.id.iv_video_pause);
                playPause.setVisibility(
                        CustomePlayerActivity.this.playWhenReady ? View.INVISIBLE : View.VISIBLE
                );
                placeholderView.setVisibility(View.INVISIBLE);

            } else if (CustomePlayerActivity.this.playbackState == Player.STATE_BUFFERING) {
                Log.i("CustomePlayerActivity", "Player.STATE_BUFFERING");
                showLoading();

            } else if (CustomePlayerActivity.this.playbackState != Player.STATE_IDLE) {
                Log.i("CustomePlayerActivity", "Player.STATE_IDLE");
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Only falling behind a live window restarts playback: startPlayback keeps the
            // existing player and prepares a fresh source from its default position. Other errors
            // are left to the view, which shows text from PlaybackErrorMessageProvider.
            if (isBehindLiveWindow(e)) {
                startPlayback();
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            if (trackGroups != CustomePlayerActivity.this.trackGroups) {
                CustomePlayerActivity.this.trackGroups = trackGroups;
            }
        }
    }

    /**
     * Walks the whole cause chain of a source error, because the BehindLiveWindowException may be
     * wrapped. Errors of any other type return false at once.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Every error except a renderer's decoder initialization failure yields "Playback failed". The
     * 0 in the returned pair is the error code that goes with the text.
     */
    private class PlaybackErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = "Playback failed";
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    // When decoderName is set, its value alone names the decoder. Otherwise the message
                    // depends on the cause and on secureDecoderRequired.
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = "Unable to query device decoders";
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = "This device does not provide a secure decoder for " + decoderInitializationException.mimeType;
                        } else {
                            errorString = "This device does not provide a decoder for " + decoderInitializationException.mimeType;
                        }
                    } else {
                        errorString = "Unable to instantiate decoder " + decoderInitializationException.decoderName;
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }
}
