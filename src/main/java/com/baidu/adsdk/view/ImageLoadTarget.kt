/*
 * Glide target for one gallery media item. On success it shows the bitmap fully opaque and, when
 * an item is current, marks the gallery playing, reports the start and launches the countdown. On
 * failure it removes this item from the queue, reports error -107 and runs the end-of-play work.
 */
package com.baidu.adsdk.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.saferequest.ErrorMsg
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadTarget(private val gallery: BDGalleryView, private val mediaInfo: MediaInfo, view: View) : CustomViewTarget<View, Bitmap>(view) {

    override fun onResourceReady(bitmap: Bitmap,
                   transition: Transition<in Bitmap>?) {

        gallery.imageView.setImageBitmap(bitmap)
        gallery.imageView.alpha = 1f

        // With no current item the bitmap still shows, but no playing state, start report or
        // countdown follows.
        if (gallery.curMediaInfo != null) {
            gallery.state = AbstractAdView.PlayState.PLAYING
            gallery.p.notifyAdStart(gallery.curMediaInfo!!.adData)
            gallery.countDownJob()
        }
    }

    override fun onResourceCleared(errorDrawable: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Logger2.error("BDGalleryView", "onLoadFailed call")
        gallery.mediaSources.remove(mediaInfo)
        gallery.p.notifyAdFailed(mediaInfo.adData.makeRequestInfo(), -107, ErrorMsg.msg(-107))
        gallery.doSomeWorkWhenPlayEnd()
    }
}
