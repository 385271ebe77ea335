/*
 * Presenter for the image carousel that decides where the next images come from. loadAdAsync
 * checks its sources in a fixed order: it stops once released, then uses queued prepared ads, then
 * reuses the view's existing ads, and only then requests a new ad from the image model. A fetched
 * image comes back through playMedia, which wraps it in MediaInfo for the view. The player and
 * volume hooks are left empty for images.
 */
package com.baidu.adsdk.presenter

import com.baidu.adsdk.BitmapPresenter
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.SdkEnv
import com.baidu.adsdk.interfaces.IPlayer
import com.baidu.adsdk.model.DataChainRecorder
import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.model.ModelManager
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IRequestResult
import com.baidu.adsdk.view.BDGalleryView

/**
 * 图片轮播的presenter
 */
class BDGalleryPresenter(
        private val galleryView: BDGalleryView//view
) : AbstractPresenter(galleryView), BitmapPresenter, IRequestResult {

    /**
     * This is read once at construction, so later changes to the view's flag are not seen.
     */
    private val auto: Boolean = galleryView.isAuto // 是否自动轮播

    override fun isAutoPlay(): Boolean = auto

    /**
     * 异步加载广告
     */
    override fun loadAdAsync() {
        // The release check comes first, so even queued prepared ads are not shown after release.
        if (released) { // release == true 不再请求广告
            Logger2.info(TAG, "BDGalleryPresenter loadAdAsync had stoped")
            return
        }
        if (preparedAds.isNotEmpty()) { // 有预缓存优先使用
            Logger2.info(TAG, "pre load some ads")
            // removeFirst consumes the entry, so each prepared ad is handed to the view only once.
            val mediaInfo = preparedAds.removeFirst() //取出第一广告准备播放
            galleryView.addBitmaps(mediaInfo)
            return
        }
        // A view holding exactly one ad or none falls through to a new request.
        if (galleryView.adCounts > 1) { // 已有广告优先使用已有广告
            Logger2.info(TAG, "you have ads before,use pre one first")
            galleryView.addBitmaps(null)
            return
        }
        // A missing or empty slot id only logs a warning, and no failure is reported back.
        if (slotId.isNullOrEmpty()) {
            Logger2.warn(TAG, "adSlotid is null")
            return
        }
        Logger2.info(TAG, "loadAdAsync")
        DataChainRecorder.track(3003)

        // When getImageModel returns null, no request is sent and this presenter gets no callback.
        ModelManager.getImageModel()?.requestAd(SdkEnv.generateId(), slotId!!, this) // 请求广告
    }

    /**
     * 加载图片资源
     * */
    override fun playMedia(path: String, adData: AdData, cached: Boolean, localCache: Boolean) {
        // The cached flag is passed into MediaInfo so the view can tell locally stored images
        // apart.
        galleryView.addBitmaps(MediaInfo(path, adData, cached), localCache)
    }

    override fun setIPlayer(player: IPlayer?) {
        // 只在播放视频广告的时候使用
    }

    override fun setVolume(value: Float) {
        // 只在播放视频广告的时候使用
    }

    private companion object {
        private const val TAG = "BDGalleryPresenter"
    }

}
