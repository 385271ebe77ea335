/*
 * Shows the video, audio or image named by the launching intent and exposes the player to remote
 * control through PlaybackListenerManager by implementing MediaControl. onCreate restores a saved
 * intent and binds views. onStart and onResume both call initPlayer, and the playerStarted guard
 * makes only the first call build the video player, while onNewIntent releases it so the next call
 * starts the new media. Images load through Picasso into coverImage, and audio and video go to
 * IjkVideoView with prepared, info, error and completion listeners. D-pad keys toggle play and
 * pause and seek in 10-second steps, and reportedSuccess keeps playback success reported once per
 * media.
 */
package com.baidu.tvplayer.ijkplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.baidu.common.log.Logger2;
import com.baidu.common.ui.ActivityHelper;
import com.baidu.dlna.MediaControl;
import com.baidu.dlna.PlaybackListenerManager;
import com.baidu.renderer.history.PlayPositionStore;
import com.baidu.stats.PlaybackReporter;
import com.baidu.tvplayer.R;
import com.baidu.tvplayer.util.MediaQualityTracker;
import com.baidu.tvplayer.util.NativeLibraryLoader;
import com.baidu.tvplayer.util.TimeFormatter;
import com.baidu.tvplayer.util.network.NetworkQualityMonitor;
import com.baidu.tvplayer.util.network.QualityLevel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.qihoo360.replugin.loader.a.PluginActivity;

import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerActivity extends PluginActivity implements MediaControl {
    private static final String TAG = "IjkPlayerActivity";
    private IjkVideoView videoView;
    /**
     * Set only after videoView.start(); while true, initPlayer returns at once. Image media never
     * set it, so each onStart and onResume reloads the image.
     */
    private boolean playerStarted = false;
    /**
     * Keeps the success report to one per media. It travels through the "reported_success" intent
     * extra across recreation and is cleared in onNewIntent.
     */
    private boolean reportedSuccess = false;

    private ImageView loadingImage;

    private String videoPath;
    /**
     * True from onPrepared until releasePlayer; remote seekTo calls are dropped while it is false.
     */
    private boolean prepared = false;
    /**
     * Tracks the activity's own onPause/onResume, not the player; getTransportInfo reports STOPPED
     * while it is set.
     */
    private boolean paused = false;

    /**
     * 图片显示的ImageView
     */
    private ImageView coverImage;

    private ImageView placeholderImage;

    /* 记录返回按键的时间*/
    private long lastBackPressTime = 0;

    /**
     * Accumulated key-seek target in milliseconds; lastSeekTime decides whether the next press
     * builds on it or on the player's position.
     */
    private long seekTarget;
    private long lastSeekTime;
    /**
     * Replaced on every seekBy after the old one is shut down, so only the latest scheduled resume
     * can run.
     */
    private ScheduledExecutorService seekScheduler;

    private final QualityListener qualityListener = new QualityListener();

    private ScheduledExecutorService progressScheduler;

    /**
     * Read by the centre/enter key handling: a timestamp under 1000 ms old forces pause (checked
     * first) or play instead of a toggle.
     */
    public static long lastPlayClickTime, lastPauseClickTime;

    /**
     * Given to the controller as the previous and next handlers so those buttons do nothing.
     */
    private static View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Hides the video, shows the network-error picture and reports failure; returning true marks
     * the error as handled.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            stopLoadingAnimation();
            Logger2.debug(TAG, "PlayerError what:" + what + " extra:" + extra);
            showNetworkError();
            PlaybackReporter.INSTANCE.reportFailure(PlaybackListenerManager.instance.getMediaId(), PlaybackListenerManager.instance.getMediaTitle(),
                    PlaybackListenerManager.instance.getSenderId());
            return true;
        }
    };

    /**
     * Clears the success flag, releases any running player and swaps in the new intent, so the
     * next initPlayer reads the new extras. The release also clears prepared and detaches this
     * activity from PlaybackListenerManager.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        reportedSuccess = false;
        if (playerStarted) {
            releasePlayer();
            playerStarted = false;
        }
        setIntent(intent);
    }

    private void showNetworkError() {
        videoView.setVisibility(View.INVISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        Picasso.with(this).load(R.drawable.networkerror)
                .config(Bitmap.Config.RGB_565)
                .into(coverImage);
        stopLoadingAnimation();
    }

    /**
     * Teardown order: reset the reporter, stop the view and release it, end native profiling, then
     * unregister the remote control. native_profileEnd may throw (for example a link error), which
     * is caught so the unregistering still runs.
     */
    private void releasePlayer() {
        Logger2.debug(TAG, "releaseplayer");
        PlaybackReporter.INSTANCE.reset();
        if (progressScheduler != null) {
            progressScheduler.shutdownNow();
        }
        videoView.stopPlayback();
        videoView.release(true);
        // Cleared so seekTo ignores remote seeks until the next player reports prepared.
        prepared = false;

        try {
            IjkMediaPlayer.native_profileEnd();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        PlaybackListenerManager.instance.setMediaControl(null);
    }

    /**
     * Builds playback from the current intent. The path comes from the "videoPath" extra, or from
     * the data string for ACTION_VIEW. A type starting with "image" loads a picture; anything
     * else, including no type, plays through the video view. For example, "audio/mpeg" keeps the
     * cover visible and shows no spinner, while a null type becomes "" and plays as video with the
     * spinner.
     */
    private void initPlayer() {
        Logger2.debug(TAG, "initplayer");
        if (playerStarted) {
            Logger2.debug(TAG, "mediaplayerPresent");
            return;
        } else {
            stopLoadingAnimation();
        }

        Intent intent = getIntent();
        // Restores the flag that onSaveInstanceState wrote into the intent, so a recreated
        // activity does not report success twice.
        reportedSuccess = intent.getBooleanExtra("reported_success", false);
        videoPath = intent.getStringExtra("videoPath");
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_VIEW)) {
            videoPath = intent.getDataString();
        }
        String mediaType = intent.getStringExtra("type");

        // A missing type becomes "" so the startsWith checks pick the video branch.
        if (mediaType == null) {
            mediaType = "";
        }
        if (mediaType.startsWith("image")) {
            videoView.setVisibility(View.INVISIBLE);
            coverImage.setVisibility(View.VISIBLE);

            // Scales the picture to fit 1920x1080 and shows the loadfail drawable on error; the
            // callback reports success once per media or a failure.
            Picasso.with(this).load(videoPath).centerInside().resize(1920, 1080)
                    .error(R.drawable.loadfail).into(coverImage,
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            if (!reportedSuccess) {
                                reportedSuccess = true;
                                PlaybackReporter.INSTANCE.reportSuccess(PlaybackListenerManager.instance.getStartTime(), PlaybackListenerManager.instance.getLoadTime(),
                                        PlaybackListenerManager.instance.getMediaId(), PlaybackListenerManager.instance.getMediaTitle(), PlaybackListenerManager.instance.getSenderId());
                            }
                        }

                        @Override
                        public void onError() {
                            PlaybackReporter.INSTANCE.reportFailure(PlaybackListenerManager.instance.getMediaId(), PlaybackListenerManager.instance.getMediaTitle(),
                                    PlaybackListenerManager.instance.getSenderId());
                        }
                    });
        } else {
            // Profiling starts only when the native libraries are ready; playback goes ahead
            // either way.
            if (!NativeLibraryLoader.INSTANCE.isReady()) {
                Logger2.debug(TAG, "libs are not ready");
            } else {
                try {
                    IjkMediaPlayer.native_profileBegin("libijkplayer.so");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            videoView.setVisibility(View.VISIBLE);
            if (mediaType.startsWith("audio")) {
                coverImage.setVisibility(View.VISIBLE);
            } else {
                coverImage.setVisibility(View.INVISIBLE);
            }

            PlayerController playerController = new PlayerController(this, true);
            playerController.setPrevNextListeners(emptyClickListener, emptyClickListener);
            videoView.setMediaController(playerController);
            // With no path the activity finishes before any listener is set, so playerStarted
            // stays false and no remote control is registered.
            if (videoPath == null) {
                Log.e(TAG, "Null Data Source\n");
                finish();
                return;
            }
            videoView.setVideoPath(videoPath);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnInfoListener(infoListener);

            videoView.start();
            playerStarted = true;
            String metadata = intent.getStringExtra("metadata");

            // Quality warnings are only listened for when the metadata mentions "qualitys";
            // onDestroy removes the listener.
            if (metadata != null && metadata.contains("qualitys")) {
                MediaQualityTracker.INSTANCE.addListener(qualityListener);
            }

            // Audio gets no spinner. For video, buffering end, rendering start, info code 10002 or
            // an error stops it.
            if (!mediaType.startsWith("audio")) {
                startLoadingAnimation();
            }

            // Stays up until MEDIA_INFO_VIDEO_RENDERING_START hides it.
            placeholderImage.setVisibility(View.VISIBLE);
        }
        // Reached for images too, so remote control is registered for every media type that gets
        // this far.
        MediaInfo info = new MediaInfo(videoPath, intent.getStringExtra("metadata"));
        PlaybackListenerManager.instance.setMediaControl(this, info);
    }

    private void startLoadingAnimation() {
        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_infinite);
        loadingImage.startAnimation(loadingAnimation);
        loadingImage.setVisibility(View.VISIBLE);
    }

    private void stopLoadingAnimation() {
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Reapplies the intent saved in onSaveInstanceState, so the initPlayer call from onStart
     * replays the same media with its success flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        setContentView(R.layout.activity_ijkplayer);
        if (savedInstanceState != null) {
            Intent newIntent = savedInstanceState.getParcelable("saved_intent");
            if (newIntent != null) {
                setIntent(newIntent);
            }
        }

        bindViews();
    }

    private void bindViews() {
        videoView = (IjkVideoView) findViewById(R.id.ijkplayer);
        coverImage = (ImageView) findViewById(R.id.ijk_img);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        placeholderImage = (ImageView)findViewById(R.id.iv_video_placeholder);
    }

    /**
     * Writes the success flag into the current intent before saving it, so onCreate can restore
     * both together.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Intent intent = getIntent();
        intent.putExtra("reported_success", reportedSuccess);
        outState.putParcelable("saved_intent", intent);
    }

    /**
     * The onResume that follows calls initPlayer again; for video that second call is a no-op.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initPlayer();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            // 忽略super.onResume()抛出的异常
        }
        initPlayer();
        // Cleared after initPlayer, so getTransportInfo reports a real state again only once the
        // activity is back in front.
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Pauses but keeps the player. playerStarted stays true, so on return initPlayer does nothing
     * and playback stays paused until resumed by key or remote command.
     */
    @Override
    protected void onStop() {
        Logger2.debug(TAG, "onStop");
        super.onStop();
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Removes the quality listener, unregisters from EventBus and releases the player along with
     * its remote-control registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaQualityTracker.INSTANCE.removeListener(qualityListener);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        releasePlayer();
    }

    /**
     * While the video is shown, back needs a second press within two seconds; otherwise it behaves
     * as usual.
     */
    @Override
    public void onBackPressed() {
        if (videoView.getVisibility() == View.VISIBLE) {
            exitOnDoubleBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Playback reaching the end closes the activity.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Logger2.debug(TAG, "onCompletion");
            finish();
        }
    };

    /**
     * Marks the player prepared, shows the music picture for audio and resumes from a stored
     * position unless the manager asks to start from the beginning. A stored value of 0 means no
     * seek. For example, a stored 90000 seeks to 90 s, and the entry is then cleared so a later
     * play of the same key starts over.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            Intent intent = getIntent();
            String type = intent.getStringExtra("type");
            if (type != null && type.startsWith("audio")) {
                Picasso.with(IjkPlayerActivity.this).load(R.drawable.music).config(Bitmap.Config.RGB_565).into(coverImage);
            }
            prepared = true;

            // The manager's media key is what indexes the stored play positions.
            String path = PlaybackListenerManager.instance.getMediaKey();
            long position = 0;

            if (!PlaybackListenerManager.instance.shouldPlayFromStart()) {
                position = PlayPositionStore.instance.getPosition(path);
            }

            /**
             * 如果有历史播放时间
             * 则开始播放的时候重新定位播放时间position
             */
            if (position != 0) {
                mp.seekTo(position);
            }

            if (!reportedSuccess) {
                reportedSuccess = true;
                PlaybackReporter.INSTANCE.reportSuccess(PlaybackListenerManager.instance.getStartTime(), PlaybackListenerManager.instance.getLoadTime(),
                        PlaybackListenerManager.instance.getMediaId(), PlaybackListenerManager.instance.getMediaTitle(), PlaybackListenerManager.instance.getSenderId());
            }
            PlayPositionStore.instance.clear(path);
        }
    };

    /**
     * Buffering start and end drive both the quality tracker and the spinner, and first rendered
     * frame hides the placeholder.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    MediaQualityTracker.INSTANCE.onBufferingStart();
                    startLoadingAnimation();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    MediaQualityTracker.INSTANCE.onBufferingEnd();
                    stopLoadingAnimation();
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    stopLoadingAnimation();
                    placeholderImage.setVisibility(View.INVISIBLE);
                    break;
                case 10002:
                    stopLoadingAnimation();
                    break;
            }
            // Returning false leaves the event unconsumed.
            return false;
        }
    };



    /**
     * With the video shown, any key first reveals the controller. Up and down are swallowed on
     * both press and release. On a press, centre/enter toggles playback, left and right seek by 10
     * s, and escape/back need a double press to exit. With the video hidden, centre/enter are
     * swallowed and only escape is handled here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger2.debug(TAG, "dispatchKeyEvent");
        if (videoView.getVisibility() == View.VISIBLE) {
            try {
                videoView.setControllerVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    /*只有一次暂停事件或者只有一次播放事件，或者连续点击暂停而播放*/
                    long now = System.currentTimeMillis();
                    // Pause is tested before play, so if both timestamps are recent the video
                    // pauses.
                    if (now - lastPauseClickTime < 1000) {
                        videoView.pause();
                        Logger2.debug(TAG, "lastPauseTime");
                        return true;
                    }

                    if (now - lastPlayClickTime < 1000) {
                        videoView.start();
                        Logger2.debug(TAG, "lastPlayTime");
                        return true;
                    }

                    if (videoView.isPlaying()) {
                        videoView.pause();
                        Logger2.debug(TAG, "mVideoView.isPlaying pause");
                        return true;
                    }
                    //pause状态的话，重新播放
                    videoView.start();
                    Logger2.debug(TAG, "mVideoView.isPlaying start");

                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT  ) {
                    seekBy(false);
                    return true;
                }
                if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    seekBy(true);
                    return true;
                }

                // Consuming back here keeps it from reaching onBackPressed while the video is
                // shown.
                if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK) {
                    exitOnDoubleBack();
                    return true;
                }
            }

        } else {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }

                // Back is not handled here; it falls through to super and onBackPressed, which
                // exits at once because the video is hidden.
                if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    exitOnDoubleBack();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The first press shows a toast and records the time, and a second within 2000 ms finishes.
     * For example, presses at 0 and 1500 ms exit, but a press at 2500 ms shows the toast again.
     */
    private void exitOnDoubleBack() {
        long now = System.currentTimeMillis();
        // 两秒内，连续点击返回，才算有效，退出页面
        if (now - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.toast_quit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * @param forward 是否是快进
     */
    private void seekBy(boolean forward) {
        // Cancels a pending resume from the previous press before scheduling a new one.
        if(seekScheduler != null){
            seekScheduler.shutdownNow();
        }
        seekScheduler = Executors.newSingleThreadScheduledExecutor();

        videoView.pause();
        // After a gap of over 1000 ms the step starts from the player's position; quicker presses
        // build on the last target. For example, from 60000 ms two quick right presses give 70000
        // and then 80000, whatever the player reports in between.
        if (System.currentTimeMillis() - lastSeekTime > 1000) {
            // 基准从播放器吐出来的位置
            long base = videoView.getCurrentPosition();
            seekTarget = forward ? base + 10000 : base - 10000;
        } else {
            // 基准为上一次的快进目的地
            seekTarget = forward ? seekTarget + 10000 : seekTarget - 10000;
        }

        // When the duration is not positive, no seek is made and no resume is scheduled.
        if (videoView.getDuration() > 0) {
            //限制seek时间。
            seekTarget = clamp(0, videoView.getDuration(), (int) seekTarget);
            videoView.seekTo((int) seekTarget);
            lastSeekTime = System.currentTimeMillis();
            // Playback restarts 1 s after the latest press, since every new press cancels the
            // previous schedule.
            seekScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    videoView.start();
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 限制value在范围[downlimit,uplimit]之间.如果value大于均不在这个范围内,则返回离这个范围较近的那个值
     */
    private long clamp(long downLimit, long upLimit, long value) {

        if (downLimit > upLimit) {
            Logger2.warn(TAG, "downLimit is larger than upLimit!" +
                    "downlimit : " + downLimit + " uplimit : " + upLimit + " value : " + value);
        }
        // With inverted limits the warning is logged and upLimit wins: down 10, up 5, value 7
        // gives max(10, 7) = 10, then min(10, 5) = 5.
        return Math.min(Math.max(downLimit, value), upLimit);
    }

    /* 以下函数都是MediaControl的函数。*/
    @Override
    public void play() {
        videoView.start();
    }

    /**
     * Reports STOPPED while the video view is hidden (image or error) or the activity is paused;
     * otherwise the player's isPlaying picks PLAYING or PAUSED_PLAYBACK.
     */
    public TransportInfo getTransportInfo() {
        if (videoView.getVisibility() != View.VISIBLE || paused) {
            return new TransportInfo(TransportState.STOPPED);
        } else {
            return new TransportInfo(
                    videoView.isPlaying() ? TransportState.PLAYING :
                            TransportState.PAUSED_PLAYBACK);
        }
    }

    /**
     * Millisecond values are cut to whole seconds before formatting, so 125400 ms becomes 125 s.
     * Track 0 is reported, with the same position for both time fields.
     */
    public PositionInfo getPositionInfo() {
        String duration = TimeFormatter.format(videoView.getDuration() / 1000);
        String position = TimeFormatter.format(videoView.getCurrentPosition() / 1000);

        return new PositionInfo(0, duration, videoPath, position, position);
    }

    public String getMediaName() {
        return "IjkPlayer";
    }

    /**
     * Stops and finishes; the player is released in onDestroy.
     */
    @Override
    public void stop() {
        videoView.stopPlayback();
        Logger2.debug(TAG, "stop");
        finish();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    /**
     * Dropped until prepared is true.
     */
    @Override
    public void seekTo(long position) {
        if (prepared) {
            videoView.seekTo((int) position);
        }
    }

    /**
     * Only prefetches the next URI into Picasso's cache at the same fit-to-1920x1080 size used for
     * display; the current media is unchanged.
     */
    @Override
    public void setUri(String nextUri) {
        Logger2.debug(TAG, "nextUri:" + nextUri);
        Picasso.with(this)
                .load(nextUri)
                .centerInside()
                .resize(1920, 1080)
                .fetch();
    }

    @Override
    public void next() {
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    /**
     * Maps PLAYING to 1, PAUSED_PLAYBACK to 2 and STOPPED to 0.
     */
    @Override
    public int getState() {
        TransportState state = getTransportInfo().getCurrentTransportState();
        return state == TransportState.PLAYING ? 1 : state == TransportState.PAUSED_PLAYBACK ? 2 : 0;
    }

    /**
     * Both paused and stopped count as paused.
     */
    @Override
    public boolean isPaused() {
        return getState() != 1;
    }

    /**
     * Warns at most once per activity about POOR or MODERATE network quality; other levels are
     * ignored.
     */
    private class QualityListener implements NetworkQualityMonitor.QualityChangeListener {
        private boolean warned;

        @Override
        public void onQualityChanged(QualityLevel level) {
            if (!warned) {
                switch (level) {
                    case POOR:
                    case MODERATE:
                        // The toast appears only when the manager's quality-switch mode is 1, but
                        // warned is set either way, so no later warning appears.
                        if (PlaybackListenerManager.instance.getQualitySwitchMode() == 1) {
                            Toast.makeText(IjkPlayerActivity.this, "网络状况不佳，建议您到手机上切换清晰度",
                                    Toast.LENGTH_LONG).show();
                        }
                        warned = true;
                        break;
                }
            }
        }
    }

}
