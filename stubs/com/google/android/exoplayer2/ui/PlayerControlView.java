// Stand-in for ExoPlayer 2.10 (not served): the controller's visibility callback.
package com.google.android.exoplayer2.ui;

public final class PlayerControlView {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
