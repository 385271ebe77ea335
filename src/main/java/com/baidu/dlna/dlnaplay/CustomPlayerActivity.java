/*
 * Plays the media URI carried by the launching intent with ExoPlayer, optionally preceded by an ad
 * from the ad SDK. prepareAdAndVideo starts each session; it runs from onStart on API 24+, from
 * onResume on older releases, and from onNewIntent while a player exists. It prepares the player,
 * then either loads an ad (type 1 with ads enabled) or shows the video at once. The state field
 * moves from LOADING_AD through PLAYING_AD to LOADING_VIDEO or PLAYING_VIDEO as ad callbacks and
 * handleAdFinished run. ExoPlayer state changes are copied into playbackState and playWhenReady
 * and signalled to the handler as message 4. Ad and video durations are reported when a phase ends
 * or the screen exits.
 */
package com.baidu.dlna.dlnaplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.report2.Reporter2;
import com.baidu.adsdk.controller.IController;
import com.baidu.adsdk.interfaces.IAdListener;
import com.baidu.adsdk.model.interfaces.RequestInfo;
import com.baidu.adsdk.view.BDGalleryView;
import com.baidu.common.log.Logger2;
import com.baidu.dlna.DlnaApp;
import com.baidu.dlna.MediaControl;
import com.baidu.dlna.OpenDlnaService;
import com.baidu.dlna.PlaybackListenerManager;
import com.baidu.dlna.R;
import com.baidu.dlna.util.ToastUtil;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException;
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

public class CustomPlayerActivity extends PluginActivity implements PlayerControlView.VisibilityListener,
        PlaybackPreparer, MediaControl, IAdListener  {
    private static final String TAG = "dlna_CustomPlayerActivity";
    View loadingView;
    private ImageView loadingImage;
    /**
     * Seconds shown in countdownView; CountdownRunnable decrements it on each tick and stops
     * rescheduling once it drops below zero.
     */
    int adCountdown = 0;
    private TextView loadingText;
    PlayerView playerView;
    SimpleExoPlayer player;
    /**
     * Start of video playback in ms; zero means there is nothing to report, and reportPlayback
     * sets it back to zero after reporting.
     */
    long videoStartTime = 0;
    /**
     * Time of the ad request, which onAdPrepared uses to keep the loading screen up for at least 1
     * s.
     */
    long adLoadStartTime = 0;
    BDGalleryView adView;

    /**
     * Time of the last back press that only showed the exit hint; onBackPressed compares against
     * it.
     */
    long lastBackPressTime = 0;
    /**
     * Starts as LOADING_AD, so showLoading picks the start-up text until prepareAdAndVideo sets a
     * state.
     */
    PlaybackState state = PlaybackState.LOADING_AD;

    /**
     * Value of the intent's "type" extra (default 1); only type 1 is eligible for an ad, and it is
     * passed to every content report.
     */
    int mediaType = 0;
    private String mediaUrl = null;
    IController adController;
    private MediaSource mediaSource;
    TextView countdownView;
    /**
     * Set when the ad starts; zero means no ad duration is pending, and reportAdDuration clears it
     * after reporting.
     */
    long adStartTime;
    RequestInfo adRequestInfo;
    Runnable countdownRunnable = new CountdownRunnable(this);
    /**
     * Messages 1 to 4 sent in this class are handled by PlayerMessageHandler, which also has this
     * activity.
     */
    Handler handler = new Handler(new PlayerMessageHandler(this));
    /**
     * Last ExoPlayer state and playWhenReady flag, written by PlayerEventListener and read by
     * getState, isPaused and handleAdFinished.
     */
    int playbackState;
    boolean playWhenReady;
    enum PlaybackState{LOADING_AD, PLAYING_AD, LOADING_VIDEO, PLAYING_VIDEO}

    /**
     * Ads need both the service setting and a ready ad SDK; either one false means the video plays
     * without an ad.
     */
    private boolean isAdEnabled() {
        boolean enableAd = OpenDlnaService.isAdEnabled(this);
        Logger2.info(TAG, "enableAd " + enableAd + " DlnaApp.isAdSdkInited " + DlnaApp.adSdkReady);
        return enableAd && DlnaApp.adSdkReady;
    }

    /**
     * Starts a session from the current intent. A video still playing from the previous intent is
     * reported with reason 0 first, and the player view stays hidden until a path shows it.
     * Example: type 2 with ads enabled skips the ad branch, autostarts and goes straight to
     * PLAYING_VIDEO.
     */
    private void prepareAdAndVideo() {
        Logger2.info(TAG, "loadAdAsync and repare video");
        playerView.setVisibility(View.INVISIBLE);
        if (state == PlaybackState.PLAYING_VIDEO) {
            reportPlayback(0);
        }
        mediaType = getIntent().getIntExtra("type", 1);
        Logger2.info(TAG, "mediaType is : " + mediaType);
        boolean enableAd = isAdEnabled();
        // The player autostarts only when no ad will run. The "type" extra defaults to 1; only
        // type 1 gets an ad, so every other type autostarts.
        preparePlayer(!enableAd || mediaType != 1);
        if (enableAd && mediaType == 1) {
            Logger2.info(TAG, "start loading ad");
            loadAd();
            state = PlaybackState.LOADING_AD;
            adLoadStartTime = System.currentTimeMillis();
            // If no ad callback moves the state on within 3 s, AdLoadTimeoutTask takes over.
            handler.postDelayed(new AdLoadTimeoutTask(this), 3000);
        } else {
            Logger2.info(TAG, "play video without ad");
            playerView.setVisibility(View.VISIBLE);
            // Hides the ad view and countdown, since no ad runs on this path.
            setVideoViewVisible(false);
            state = PlaybackState.PLAYING_VIDEO;
            Reporter2.getInstance().reportOnContent(mediaType, false);
        }
        showLoading();
    }

    /**
     * Every key event first brings up the controller. On key down, center or enter toggles play
     * and pause only on the first press, so an auto-repeat while the key is held is consumed
     * without toggling again; left and right rewind and fast-forward. All other keys and all
     * key-up events go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger2.info(TAG, "dispatchKeyEvent");
        playerView.showController();
        int keyCode = event.getKeyCode();
        //long长按和双击防护
        boolean isFirstPress = event.getRepeatCount() == 0;
        boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                if(isFirstPress && isKeyDown){
                    //执行切换暂停/播放
                    if(playerView.isPlayingVideo())
                        playerView.pause();
                    else
                        playerView.play();
                }
                return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    playerView.rewind();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    playerView.fastForward();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if(System.currentTimeMillis() - lastBackPressTime > 2000){
            ToastUtil.show(getApplicationContext(),"再次点击返回键，将退出投屏", Toast.LENGTH_SHORT);
            lastBackPressTime = System.currentTimeMillis();
        } else{
            // Reports the running ad or video before finishing.
            reportOnExit();
            finish();
        }
    }

    /**
     * Only binds views and the ad controller; the player and the ad request are set up later by
     * prepareAdAndVideo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_player);
        Logger2.info(TAG, "onCreate");

        loadingView = findViewById(R.id.loading);
        loadingImage = (ImageView)findViewById(R.id.loading_img);
        loadingText = (TextView) findViewById(R.id.loading_text);
        playerView = (PlayerView)findViewById(R.id.custome_player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new PlaybackErrorMessageProvider());

        adView = (BDGalleryView)findViewById(R.id.bd_ad_view);
        adController = adView.getController();

        countdownView = (TextView)findViewById(R.id.countdown);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(TAG, "onNewIntent");
        // Must come before prepareAdAndVideo, which reads the type and data of the new intent
        // through getIntent().
        setIntent(intent);
        // A player still held means the screen is started (API 24+, between onStart and onStop),
        // so no onStart follows: the new media is loaded here. Otherwise onStart or onResume does it.
        if (player != null) {
            prepareAdAndVideo();
        }
    }

    /**
     * On API 23 and below the player lives from onResume to onPause; newer releases use onStart
     * and onStop instead.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause " + this);
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
        if (Util.SDK_INT <= 23) {
            prepareAdAndVideo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.info(TAG, "onStart");
        if (Util.SDK_INT > 23) {
            prepareAdAndVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(TAG, "onStop");
        // Runs on every stop at any API level, closing any open video report with reason 0.
        reportPlayback(0);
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
        Logger2.info(TAG, "onDestroy");
        // releasePlayer does nothing when the player was already released in onPause or onStop, so
        // this second call is harmless.
        releasePlayer();
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    @Override
    public void setUri(String uri) {
    }

    /**
     * These MediaControl commands are wrapped in task objects and run on the UI thread, where
     * views and the player are handled.
     */
    @Override
    public void play() {
        runOnUiThread(new PlayTask(this));
    }

    @Override
    public void pause() {
        runOnUiThread(new PauseTask(this));
    }

    @Override
    public void next() {
    }

    @Override
    public void stop() {
        runOnUiThread(new ActivityExitTask(this));
    }

    @Override
    public void seekTo(long time) {
        runOnUiThread(new SeekTask(this, time));
    }

    @Override
    public long getCurrentPosition() {
        return playerView.getVideoCurrentPos();
    }

    /**
     * Maps the mirrored ExoPlayer state to 0 when ended or idle, 1 when playWhenReady is set, and
     * 2 otherwise. Example: STATE_READY with playWhenReady false gives 2, and STATE_BUFFERING with
     * playWhenReady true gives 1.
     */
    @Override
    public int getState() {
        if (playbackState == Player.STATE_ENDED
                || playbackState == Player.STATE_IDLE) {
            return 0;
        }
        return !playWhenReady ? 2 : 1;
    }

    /**
     * True exactly when getState would not return 1.
     */
    @Override
    public boolean isPaused() {
        return (playbackState == Player.STATE_ENDED
                || playbackState == Player.STATE_IDLE
                || !playWhenReady);
    }

    @Override
    public long getDuration() {
        return playerView.getVideoDuration();
    }

    /**
     * Keeps the request info for later duration reports. While still LOADING_AD, an ad that is
     * ready in under 1 s is delayed to fill out 1 s: ready after 300 ms means AdRequestTask is
     * posted with a 700 ms delay. If the state has already moved on, the ad is not played and is
     * reported as an error with code 0.
     */
    @Override
    public void onAdPrepared(final RequestInfo info) {
        Logger2.info(TAG, "onAdPrepared");
        adRequestInfo = info;
        if(state == PlaybackState.LOADING_AD){
            long loadingTime = System.currentTimeMillis() - adLoadStartTime;
            Logger2.info(TAG, "loading ad : " + loadingTime);
            if (loadingTime < 1000) {
                handler.postDelayed(new AdRequestTask(this, info), 1000 - loadingTime);
            } else {
                playAd(info);
            }
        } else {
            Reporter2.getInstance().reportErrorAd(0, info.getSearchKey());
        }
    }

    /**
     * Sends message 1 and starts the timer that reportAdDuration reads.
     */
    @Override
    public void onAdStart() {
        Logger2.info(TAG, "onAdStart");
        handler.sendEmptyMessage(1);
        adStartTime = System.currentTimeMillis();
    }

    /**
     * Sends message 3, then reports the ad duration with reason 0.
     */
    @Override
    public void onAdFinish(RequestInfo info) {
        Logger2.info(TAG, "onAdFinish");
        handler.sendEmptyMessage(3);
        reportAdDuration(0);
    }

    @Override
    public void onAdDismissed() {
        Logger2.info(TAG, "onAdDismissed");
    }

    @Override
    public void onAdClick() {
    }

    /**
     * Only a failure during LOADING_AD sends message 2 and reports the SDK's error code; a failure
     * in any later state is reported with code 0.
     */
    @Override
    public void onAdFailed(RequestInfo info, int errorCode, String message) {
        Logger2.info(TAG, "onAdFailed " + errorCode + " "+ message);
        if(state == PlaybackState.LOADING_AD){
            handler.sendEmptyMessage(2);
            Reporter2.getInstance().reportErrorAd(errorCode,
                    info.getSearchKey());
        } else {
            Reporter2.getInstance().reportErrorAd(0,
                    info.getSearchKey());
        }
    }

    /**
     * Sets PLAYING_AD before showing the ad, so an exit from here on is reported as an ad exit by
     * reportOnExit; the request and the impression are both reported under the ad's search key.
     */
    void playAd(final RequestInfo info) {
        state = PlaybackState.PLAYING_AD;
        adController.showAd();
        Reporter2.getInstance().reportAdRequest(info.getSearchKey());
        Reporter2.getInstance().reportOnAd(info.getSearchKey());

    }

    @Override
    public void preparePlayback() {
    }

    final void hideLoading() {
        Logger2.info(TAG, "hide loading");
        // The rotation from showLoading is endless, so it is stopped here as well as hidden.
        loadingImage.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the endless spinner and picks the text: the start-up text while LOADING_AD, otherwise
     * the video text for type 1 and a generic loading text for any other type. The type is read
     * again from the intent, not from mediaType.
     */
    final void showLoading() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_infinite);
        loadingImage.startAnimation(operatingAnim);
        Logger2.info(TAG, "state is " + state.toString());
        if(state == PlaybackState.LOADING_AD){
            loadingText.setText("投屏启动中...");
        } else if(getIntent().getIntExtra("type", 1)
                == 1){
            loadingText.setText("视频加载中...");
        } else {
            loadingText.setText("正在加载中...");
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * If ExoPlayer already reports STATE_READY, the video starts at once. Otherwise the state
     * becomes LOADING_VIDEO, the ad views are hidden, the spinner is shown, and playWhenReady is
     * set so the player starts by itself once buffered.
     */
    final void handleAdFinished(){
        if(playbackState == Player.STATE_READY){
            state = PlaybackState.PLAYING_VIDEO;
            Logger2.info(TAG, "ad is finish, play video");
            if(playerView != null)
                playerView.play();
        } else {
            state = PlaybackState.LOADING_VIDEO;
            Logger2.info(TAG, "ad is finish, but video not ready, show loading");
            setVideoViewVisible(false);
            // Skips showLoading when the spinner is already visible, so the animation is not
            // restarted.
            if(loadingView.getVisibility() != View.VISIBLE)
                showLoading();
            if(player != null)
                player.setPlayWhenReady(true);
            else
                Logger2.error(TAG, "player is null, wtf!!!");
        }

    }

    private void loadAd() {
        Logger2.info(TAG, "initAndQueryAd");
        adController.setSlotid("J0A0x7hpX");
        // The listener is added before loadAdAsync so that the asynchronous callbacks reach this
        // activity.
        adController.addAdListener(this);
        Reporter2.getInstance().reportApplyAd();
        adController.loadAdAsync();
    }


    /**
     * Creates the player once and reuses it for later intents; each call sets playWhenReady and
     * prepares a new source from the intent data. It returns early, leaving the player without new
     * media, when the intent has no data, cleartext traffic is not permitted for that URI, or a
     * storage permission request was just issued. A format with no media source finishes the
     * activity.
     */
    private void preparePlayer(boolean playWhenReady) {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(this);
            player.addListener(new PlayerEventListener());
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
        }
        player.setPlayWhenReady(playWhenReady);

        Uri intentUri =  getIntent().getData();
        if(intentUri == null)
            return;
        if (!Util.checkCleartextTrafficPermitted(intentUri)) {
            return;
        }
        if (Util.maybeRequestReadExternalStoragePermission(this, intentUri)) {
            return;
        }
        mediaUrl = intentUri.toString();
        mediaSource = createMediaSource(intentUri);
        if(mediaSource != null){
            // resetPosition true starts the new source from its default position; resetState false
            // keeps the rest of the player state.
            player.prepare(mediaSource, true, false);
            videoStartTime = 0;
            // Registers this activity as the MediaControl while a source is loaded; releasePlayer
            // clears it again.
            PlaybackListenerManager.instance.setMediaControl(this);
        } else
            finish();
    }

    /**
     * Shows or hides the ad view and its countdown together.
     */
    void setVideoViewVisible(boolean show){
        adView.setVisibility(show? View.VISIBLE:View.INVISIBLE);
        countdownView.setVisibility(show? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * ExoPlayer infers the type from the URI path; when that gives TYPE_OTHER, resolveContentType
     * treats a URI whose text contains "m3u8?" as HLS. Any other TYPE_OTHER URI is played as a
     * progressive file.
     */
    private MediaSource createMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, null);
        if(type == C.TYPE_OTHER)
            type = resolveContentType(uri);
        Logger2.info(TAG, "media source type is " + type);

        // One factory with the user agent "exoplayer" serves both manifests and media segments.
        DataSource.Factory manifestDataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer");
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(manifestDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(manifestDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(manifestDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(manifestDataSourceFactory)
                        .createMediaSource(uri);
            // Returning null makes preparePlayer finish the activity after this toast.
            default:
                ToastUtil.show(getApplicationContext(),"视频格式不支持", Toast.LENGTH_SHORT);
                return null;
        }
    }

    private int resolveContentType(Uri uri) {
        String url = uri.toString();
        if(url.contains("m3u8?"))
            return C.TYPE_HLS;
        else
            return C.TYPE_OTHER;
    }

    /**
     * Only acts while a player exists, so repeated calls from onPause, onStop and onDestroy are
     * harmless; it also clears the MediaControl registered in preparePlayer.
     */
    final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            mediaSource = null;
            PlaybackListenerManager.instance.setMediaControl(null);
        }
    }

    /**
     * Exit reasons: 1 for an exit during an ad phase (reported as ad duration), 2 for an exit in
     * any video state (reported as playback).
     */
    final void reportOnExit() {
        Logger2.info(TAG, "reportWhenExit");
        if(state == PlaybackState.LOADING_AD
                || state == PlaybackState.PLAYING_AD){
            reportAdDuration(1);
        } else {
            reportPlayback(2);
        }

    }

    /**
     * Duration is in whole seconds, truncated: 90500 ms gives 90. Clearing the start time makes a
     * second call report nothing.
     */
    void reportPlayback(int exitReason) {
        if(videoStartTime != 0){
            long endTime = System.currentTimeMillis();
            long duration = (endTime - videoStartTime) / 1000;
            Reporter2.getInstance().reportEndContent(exitReason, duration, mediaType, mediaUrl);
            videoStartTime = 0;
        }
    }

    /**
     * Unlike the video report, this duration is in milliseconds; the key is the literal "null"
     * when no ad request info was stored.
     */
    private void reportAdDuration(int exitReason) {
        if(adStartTime != 0) {
            long adPlayDuration = (System.currentTimeMillis() - adStartTime);
            Reporter2.getInstance().reportEndAd(adRequestInfo == null ? "null" : adRequestInfo.getSearchKey(),
                    adPlayDuration, exitReason);
            adStartTime = 0;
        }
    }

    /**
     * Gives specific texts only for renderer failures caused by decoder initialization; every
     * other error gets "Playback failed", and the integer in the pair is always 0.
     */
    private class PlaybackErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = "Playback failed";

            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    DecoderInitializationException decoderInitializationException =
                            (DecoderInitializationException) cause;
                    // A null decoder name means no decoder was selected, so the text tells a
                    // failed decoder query apart from a missing secure decoder and a missing
                    // decoder for the MIME type.
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof DecoderQueryException) {
                            errorString = "Unable to query device decoders";
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    "This device does not provide a secure decoder for "
                                            + decoderInitializationException.mimeType;
                        } else {
                            errorString =
                                    "This device does not provide a decoder for "
                                            + decoderInitializationException.mimeType;
                        }
                    } else {
                        errorString =
                                "Unable to instantiate decoder " + decoderInitializationException.decoderName;
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (state == PlaybackState.PLAYING_VIDEO) {
                // Exit reasons after 2 encode the ExoPlayer error type as type+3, so a source
                // error (type 0) reports 3.
                reportPlayback(error.type + 3);
            }
            finish();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        /**
         * Both fields are written before message 4 is sent, so handling of that message sees the
         * new values.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            Logger2.info(TAG, "playWhenReady " + playWhenReady
                    + " playbackState " + playbackState);

            CustomPlayerActivity.this.playbackState = playbackState;
            CustomPlayerActivity.this.playWhenReady = playWhenReady;
            handler.sendEmptyMessage(4);
        }
    }

}
