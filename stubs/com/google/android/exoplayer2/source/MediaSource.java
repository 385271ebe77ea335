// Stand-in for ExoPlayer 2.10 (not served): a playable source.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
