// Stand-in for ExoPlayer 2.10 (not served): no decoders; it loads the source through its data
// source off the main thread, then runs a playback clock (ended at the duration, when known) and
// tells its listeners on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long duration = C.TIME_UNSET;
    private long position;
    private long clockBase;
    private int loadId;
    private final Runnable end = () -> {
        freeze();
        update(playWhenReady, STATE_ENDED);
    };

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * This stub ignores resetState, while ExoPlayer uses it to clear the old timeline.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) position = 0;
        final int id = ++loadId;
        update(playWhenReady, STATE_BUFFERING);
        new Thread(() -> {
            try {
                long d = ((BaseMediaSource) mediaSource).load();
                handler.post(() -> {
                    if (id != loadId) return;
                    duration = d;
                    freeze();
                    update(playWhenReady, STATE_READY);
                });
            } catch (IOException e) {
                handler.post(() -> {
                    if (id != loadId) return;
                    for (EventListener l : listeners) l.onPlayerError(ExoPlaybackException.createForSource(e));
                    update(playWhenReady, STATE_IDLE);
                });
            }
        }, "ExoPlayer:Loader").start();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        freeze();
        update(playWhenReady, state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        position = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        clockBase = SystemClock.elapsedRealtime();
        // Goes from ENDED straight to READY, without the BUFFERING step that ExoPlayer reports.
        update(playWhenReady, state == STATE_ENDED ? STATE_READY : state);
    }

    @Override
    public long getCurrentPosition() {
        long p = running() ? position + SystemClock.elapsedRealtime() - clockBase : position;
        return duration == C.TIME_UNSET ? p : Math.min(p, duration);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void release() {
        loadId++;
        handler.removeCallbacks(end);
        listeners.clear();
        state = STATE_IDLE;
    }

    private boolean running() {
        return state == STATE_READY && playWhenReady;
    }

    private void freeze() {
        position = getCurrentPosition();
        clockBase = SystemClock.elapsedRealtime();
    }

    private void update(boolean playWhenReady, int state) {
        boolean changed = playWhenReady != this.playWhenReady || state != this.state;
        this.playWhenReady = playWhenReady;
        this.state = state;
        handler.removeCallbacks(end);
        if (running() && duration != C.TIME_UNSET) handler.postDelayed(end, duration - position);
        if (changed) for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }
}
