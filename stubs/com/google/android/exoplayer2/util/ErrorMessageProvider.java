// Stand-in for ExoPlayer 2.10 (not served): turns a playback error into the text shown.
package com.google.android.exoplayer2.util;

import android.util.Pair;

public interface ErrorMessageProvider<T extends Throwable> {
    Pair<Integer, String> getErrorMessage(T throwable);
}
