/*
 * Suspends through the gallery countdown for the current ad's duration; curMediaInfo must be
 * non-null.
 */
package com.baidu.adsdk.view

import java.lang.ref.WeakReference

internal suspend fun BDGalleryView.waitForDuration() {
    BDGalleryView.Companion.runCountdown(WeakReference(this@waitForDuration), curMediaInfo!!.adData.duration)
}
