package com.baidu.adsdk.view

import com.baidu.adsdk.common.ErrorCodes
import com.baidu.adsdk.model.MediaInfo2
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

internal fun BDGalleryView.postPlayNext(list: MutableList<MediaInfo2>?, galleryRef: WeakReference<BDGalleryView>, position: Ref.IntRef) {
    // Reports the finished ad, or a failure when nothing is queued, then releases the image load
    this@postPlayNext.post(Runnable {
        if (!list.isNullOrEmpty()) {
            // Removes the head entry, so each finished ad is reported once and the list shrinks.
            val info = list.removeAt(0).adData
            galleryRef.get()?.p?.onAdFinish(info)
        } else {
            // A null or empty list is reported as failure -100 with empty request info.
            galleryRef.get()?.p?.onAdFailed(RequestInfo("", "", ""), -100, ErrorCodes.getMessage(-100))
        }
        Glide.with(this@postPlayNext).clear(this@postPlayNext)
        doSomeWorkWhenPlayEnd()
    })
}
