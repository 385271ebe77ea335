// Stand-in for ExoPlayer 2.10 (not served): asked to prepare again when play is pressed while idle.
package com.google.android.exoplayer2;

public interface PlaybackPreparer {
    void preparePlayback();
}
