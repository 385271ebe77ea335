/*
 * Runnable that logs the image view's size, then plays the given item with its ad-data rotation.
 */
package com.baidu.adsdk.view

import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.MediaInfo

internal class PlayMediaRunnable(private val gallery: BDGalleryView, private val info: MediaInfo) : Runnable {

    override fun run() {
        Logger2.info("BDGalleryView", "time to load image:" + gallery.imageView.width + ", " + gallery.imageView.height)
        this@PlayMediaRunnable.gallery.playMediaInner(info, info.adData.rotation)
    }
}
