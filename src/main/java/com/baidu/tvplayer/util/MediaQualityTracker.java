package com.baidu.tvplayer.util;

import android.os.SystemClock;

import com.baidu.tvplayer.util.network.NetworkQualityMonitor;
import com.baidu.tvplayer.util.network.QualityLevel;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Judges the network from the player's stalls: a stall of 3 s or more is POOR, of 1 s or more
 * MODERATE, a shorter one GOOD. Listeners hear each change of level.
 */
public enum MediaQualityTracker implements NetworkQualityMonitor {
    INSTANCE;

    /**
     * Copy-on-write lets listeners be notified outside the lock while others are added or removed.
     * addIfAbsent keeps a single entry per listener.
     */
    private final CopyOnWriteArrayList<QualityChangeListener> listeners = new CopyOnWriteArrayList<>();
    private long stallStart;
    private QualityLevel level = QualityLevel.GOOD;

    public void addListener(QualityChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(QualityChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized void onBufferingStart() {
        stallStart = SystemClock.elapsedRealtime();
    }

    public void onBufferingEnd() {
        QualityLevel now;
        synchronized (this) {
            // A zero start means no stall is open, so an end without a start, or a second end, is
            // ignored.
            if (stallStart == 0) return;
            long stall = SystemClock.elapsedRealtime() - stallStart;
            stallStart = 0;
            // For example, a 999 ms stall gives GOOD, 1500 ms gives MODERATE, and 3000 ms or more
            // gives POOR.
            now = stall >= 3000 ? QualityLevel.POOR : stall >= 1000 ? QualityLevel.MODERATE : QualityLevel.GOOD;
            if (now == level) return;
            level = now;
        }
        // Listeners are called after the lock is released, and only when the level differs from
        // the last one.
        for (QualityChangeListener l : listeners) l.onQualityChanged(now);
    }
}
