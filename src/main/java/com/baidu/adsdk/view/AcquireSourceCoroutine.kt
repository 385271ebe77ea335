/*
 * Optionally empties the video view's media source list, appends the given media when it is
 * non-null, then asks the view to play from that list.
 */
package com.baidu.adsdk.view

import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.MediaInfo

private const val TAG = "BDGLVideoView"

internal suspend fun acquireSource(view: BDGLVideoView, clearAll: Boolean, mediaInfo: MediaInfo?) {
    Logger2.info(TAG, "acquireMediaSource")
    if (clearAll) {
        Logger2.info(TAG, "need clear all ads")
        view.mediaSources.clear()
    }

    if (mediaInfo != null) {
        view.mediaSources.add(mediaInfo)
    }
    
    view.playSourceInner()

}
