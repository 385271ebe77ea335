/*
 * Queues a media item on the gallery, optionally clearing the queue first, and reports the queue
 * head as prepared when not playing.
 */
package com.baidu.adsdk.view

import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.MediaInfo

internal fun BDGalleryView.addMediaSources(clearAll: Boolean, mediaInfo: MediaInfo?) {
    if (clearAll) {
        Logger2.info("BDGalleryView", "need clear all ads")
        mediaSources.clear()
    }
    mediaInfo?.let { this.mediaSources.add(it) }
    Logger2.debug("BDGalleryView", "addBitmaps")
    if (state != AbstractAdView.PlayState.PLAYING && this.mediaSources.isNotEmpty()) {
        // Reports the head item, which is not always the item just added.
        p.notifyAdPrepared(this.mediaSources[0].adData)
        Logger2.info("BDGalleryView", "STATE.PLAYING")
    }
}
