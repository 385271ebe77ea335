/*
 * Capture callback that logs and then recycles the bitmap, so it is unusable afterward.
 */
package com.baidu.adsdk.view

import android.graphics.Bitmap
import com.baidu.common.log.Logger2

internal object CaptureRecycleLambda : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        Logger2.debug("BDGLVideoView", "get capture")
        bitmap.recycle()
    }
}
