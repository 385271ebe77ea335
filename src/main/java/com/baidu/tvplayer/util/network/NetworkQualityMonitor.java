package com.baidu.tvplayer.util.network;

/** Watches the network quality of playback and tells its listeners when the level changes. */
public interface NetworkQualityMonitor {
    /**
     * MediaQualityTracker calls this outside its lock, once per change of level.
     */
    interface QualityChangeListener {
        void onQualityChanged(QualityLevel level);
    }
}
