/*
 * Plays video ads in a BDGLVideoView. loadAdAsync serves queued media from preparedAds first, then
 * defers to ads the view already holds, and only otherwise asks the video model for a new ad, with
 * this presenter as the result handler. Results flow back through AbstractPresenter, whose
 * playMedia call ends here as a MediaInfo.
 */
package com.baidu.adsdk.presenter

import com.baidu.adsdk.MediaSourcePresenter
import com.baidu.adsdk.MediaSourceView
import com.baidu.adsdk.interfaces.IPlayer
import com.baidu.adsdk.model.DataChainRecorder
import com.baidu.adsdk.model.ModelManager
import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.SdkEnv
import com.baidu.adsdk.view.BDGLVideoView

class BDGLVideoPresenter (private val videoView: BDGLVideoView) : AbstractPresenter(videoView), MediaSourcePresenter {

    /**
     * Read once at construction, so later changes to the view's isAuto do not change retry
     * behaviour.
     */
    private val autoPlay: Boolean = videoView.isAuto

    private companion object{

    }

    override fun isAutoPlay(): Boolean {
        return autoPlay
    }

    override fun loadAdAsync() {
        if(released)return
        if (preparedAds.isNotEmpty()) {
            Logger2.info("BDGLVideoPresenter", "preparedAds has some ads:${preparedAds.size}")
            videoView.acquireMediaSource(preparedAds.removeFirst())
            return
        } else {
            // When the view holds more than one ad, no request is made and null is passed instead
            // of a new source.
            if (videoView.adCounts > 1) {
                Logger2.info("BDGLVideoPresenter", "you have ads before,use pre one first")
                videoView.acquireMediaSource(null)
                return
            }
        }
        Logger2.info("BDGLVideoPresenter", "loadAdAsync")
        if (slotId.isNullOrEmpty()) {
            Logger2.error("BDGLVideoPresenter", "adSlotid is null")
            return
        }
        DataChainRecorder.track(3003)
        val model = ModelManager.getVideoModel()

        // Without a model, no request is sent and no result callback follows.
        model?.let {
            it.requestAd(SdkEnv.generateId(), slotId!!, this)
        }
    }

    override fun setIPlayer(player: IPlayer?) {
        // A null player throws here through !!.
        videoView.setIPlayer(player!!)
    }

    override fun setVolume(value: Float) {
        videoView.setVolume(value)
    }

    override fun playMedia(path: String, data: AdData, cached: Boolean, localCache: Boolean) {
        videoView.acquireMediaSource(MediaInfo(path, data, cached), localCache)
    }


}
