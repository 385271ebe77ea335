package com.baidu.stats;

import com.baidu.common.log.Logger2;

/**
 * Reports how a cast item ended up: played (with when it was cast and how long it took to load)
 * or failed. One outcome per item; reset starts the next item.
 */
public enum PlaybackReporter {
    INSTANCE;

    private static final String TAG = "PlaybackReporter";
    private boolean reported;

    public synchronized void reportSuccess(long startTime, long loadTime, String mediaId, String title, String senderId) {
        report("success start=" + startTime + " load=" + loadTime + "ms", mediaId, title, senderId);
    }

    public synchronized void reportFailure(String mediaId, String title, String senderId) {
        report("failure", mediaId, title, senderId);
    }

    public synchronized void reset() {
        reported = false;
    }

    /**
     * Not synchronized itself; it is reached only from the synchronized methods.
     */
    private void report(String outcome, String mediaId, String title, String senderId) {
        // Only the first outcome after reset is logged; later calls for the same item are dropped.
        if (reported) return;
        reported = true;
        Logger2.info(TAG, "play " + outcome + " id=" + mediaId + " title=" + title + " sender=" + senderId);
    }
}
