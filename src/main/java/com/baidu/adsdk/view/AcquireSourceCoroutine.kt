package com.baidu.adsdk.view

import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.MediaInfo

private const val TAG = "BDGLVideoView"

internal suspend fun AcquireSourceCoroutine(view: BDGLVideoView, isFirst: Boolean, mi: MediaInfo?) {
    Logger2.info(TAG, "acquireMediaSource")
    // A first batch replaces every queued ad before the new one is added; a null item only
    // triggers playback of what is already queued.
    if (isFirst) {
        Logger2.info(TAG, "need clear all ads")
        view.mediaSources.clear()
    }

    if (mi != null) {
        view.mediaSources.add(mi)
    }
    
    view.playSourceInner()

}
