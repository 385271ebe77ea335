/*
 * Copies the gallery image's bitmap as an immutable ARGB_8888 bitmap and passes it to the
 * callback.
 */
package com.baidu.adsdk.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

internal fun BDGalleryView.captureImage(block: (Bitmap) -> Unit) {
    imageView.isDrawingCacheEnabled = true
    val bitmap = (imageView.drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false)
    imageView.isDrawingCacheEnabled = false
    block(bitmap)
}
