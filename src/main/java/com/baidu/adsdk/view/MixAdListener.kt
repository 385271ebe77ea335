/*
 * Alternates a mixed view between video and image ads. A finished ad flips showingVideo and loads
 * the other kind. A failure may flip it and schedules the end callback after nextPlayTime. A
 * prepared ad resets the play index, then shows and plays the active view.
 */
package com.baidu.adsdk.view

import com.baidu.common.log.Logger2
import com.baidu.adsdk.listener.DefaultAdListener
import com.baidu.adsdk.model.interfaces.RequestInfo

class MixAdListener constructor(
    private val mixView: BDMixMediaPlayView
) : DefaultAdListener() {
    override fun onAdStart() {
        Logger2.debug("BDMixMediaPlayView", "onAdStart")
    }

    override fun onAdFinish(info: RequestInfo?) {
        mixView.showingVideo = !mixView.showingVideo
        val activeView = if (mixView.showingVideo) mixView.videoController else mixView.imageController
        activeView.loadAdAsync()
    }

    override fun onAdFailed(info: RequestInfo?, errorCode: Int, message: String?) {
        // Only codes -104 through -100 flip the kind: -100 (empty queue) flips, -107 (image load
        // failed) does not.
        if (-104 <= errorCode && -100 >= errorCode) {
            mixView.showingVideo = !mixView.showingVideo
        }

        // Captured now, so the delayed call uses the callback set at failure time.
        val endCallback: (() -> Unit)? = mixView.endCallback

        mixView.postDelayed(
                {
                    if (endCallback != null) {
                        endCallback()
                    }
                },
                mixView.nextPlayTime()
        )
    }

    override fun onAdPrepared(info: RequestInfo?) {
        mixView.post {
            mixView.resetPlayIndex()
            mixView.showActiveView()
            if (mixView.showingVideo) {
                mixView.videoView.play()
            } else {
                mixView.galleryView.play()
            }
        }
    }
}
