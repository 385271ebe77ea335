// Stand-in for ExoPlayer 2.10 (not served): the selected tracks (the stand-in decodes none).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
