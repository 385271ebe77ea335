// Stand-in for ijkplayer's IjkMediaPlayer (ffmpeg engine, not served): plays through the ExoPlayer
// stand-in, as ijkplayer's own ExoPlayer wrapper does, and turns its states into ijkplayer's
// callbacks (prepared, buffering start/end, first frame, completion, error).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class IjkMediaPlayer implements IMediaPlayer, Player.EventListener {
    private SimpleExoPlayer player;
    private Context context;
    private Uri uri;
    private boolean prepared;
    private boolean rendered;
    private int lastState = Player.STATE_IDLE;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    /** The native profiler's hooks: this engine has no native part to profile. */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void prepareAsync() {
        player = ExoPlayerFactory.newSimpleInstance(context);
        player.addListener(this);
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "ijkplayer"))
                .createMediaSource(uri), true, true);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        int was = lastState;
        lastState = state;
        // prepared is never reset, so a second prepareAsync gives no onPrepared, unlike ijkplayer.
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(this);
        } else if (state == Player.STATE_BUFFERING && was == Player.STATE_READY) {
            info(MEDIA_INFO_BUFFERING_START);
        } else if (state == Player.STATE_READY && was == Player.STATE_BUFFERING) {
            info(MEDIA_INFO_BUFFERING_END);
        } else if (state == Player.STATE_ENDED && onCompletion != null) {
            onCompletion.onCompletion(this);
        }
        if (state == Player.STATE_READY && playWhenReady && !rendered) {
            rendered = true;
            info(MEDIA_INFO_VIDEO_RENDERING_START);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // extra is the ExoPlayer error type (0 for source errors), not an ijkplayer error code.
        if (onError != null) onError.onError(this, MEDIA_ERROR_IO, error.type);
    }

    private void info(int what) {
        if (onInfo != null) onInfo.onInfo(this, what, 0);
    }

    @Override
    public void start() {
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        // Only pauses; ijkplayer's stop halts playback and needs a new prepareAsync before start.
        pause();
    }

    @Override
    public void release() {
        if (player != null) player.release();
        player = null;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null || player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
    }

    @Override
    public void seekTo(long msec) {
        if (player != null) player.seekTo(msec);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
