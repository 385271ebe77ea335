/*
 * Suspends on the video view's countdown, holding the view only weakly.
 */
package com.baidu.adsdk.view

import java.lang.ref.WeakReference

internal suspend fun BDGLVideoView.waitForVideoView() {
    BDGLVideoView.Companion.countdown(WeakReference(this@waitForVideoView))
}
