// Stand-in for ExoPlayer 2.10 (not served): the tracks of a source (the stand-in decodes none).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
