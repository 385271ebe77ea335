// Stand-in for ExoPlayer 2.10 (not served): makes the player.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    /**
     * The context is ignored here, unlike ExoPlayer, which builds renderers from it.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer();
    }
}
