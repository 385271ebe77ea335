package com.baidu.adsdk.view

import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.saferequest.ErrorMsg
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

internal fun BDGalleryView.postPlayNext(list: MutableList<MediaInfo>?, galleryRef: WeakReference<BDGalleryView>) {
    // Reports the finished ad, or a failure when nothing is queued, then releases the image load
    this@postPlayNext.post(Runnable {
        if (!list.isNullOrEmpty()) {
            // Removes the head entry, so each finished ad is reported once and the list shrinks.
            val info = list.removeAt(0).adData
            galleryRef.get()?.p?.notifyAdFinish(info)
        } else {
            // A null or empty list is reported as failure -100 with empty request info.
            galleryRef.get()?.p?.notifyAdFailed(RequestInfo("", "", ""), -100, ErrorMsg.msg(-100))
        }
        Glide.with(this@postPlayNext).clear(this@postPlayNext)
        doSomeWorkWhenPlayEnd()
    })
}
