/*
 * Drives a chain of ad requests for one slot until enough ads are ready or the request limit is
 * reached. The task is itself the model's request callback: each success is stored in AdCache and
 * either reported at once from the media cache or submitted to MediaDownloader with an
 * AdDownloadCallback bound to this task; each failure is reported with a placeholder ad.
 * checkAndRequestMore schedules the next request on an IO coroutine after a one-second delay.
 * Results go to a weakly held callback, so once its receiver is collected the results are simply
 * dropped.
 */
package com.baidu.adsdk.model

import android.content.Context
import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.SdkEnv
import com.baidu.adsdk.download.MediaDownloader
import com.baidu.adsdk.interfaces.IInnerReqMoreAdsCallback
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IADModel
import com.baidu.adsdk.model.interfaces.IRequestResult
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.report.Reporter
import java.lang.ref.WeakReference
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class MoreAdsRequestTask(private val type:Int,
                          private val maxReqNums:Int,
                          private val needAds:Int,
                          private val adSlotid: String,
                          private val context:Context,
                          internal val callback: WeakReference<IInnerReqMoreAdsCallback>
):IRequestResult{
    // type 2 is served by the image model, every other type by the video model
    private val model: IADModel? = if (type == 2) ModelManager.getImageModel() else ModelManager.getVideoModel()
    /**
     * Counts answered requests, successes and failures alike; compared against maxReqNums.
     */
    private var reqCount = 0
    /**
     * Ready-ad count compared against needAds; this class raises it only on a cache hit.
     */
    internal var hasAds = 0
    /**
     * Reset whenever a download is submitted.
     */
    internal var startTime:Long = System.currentTimeMillis()

    companion object{
        internal  const val TAG = "RequestMoreAdsTask"
    }

    /**
     * The placeholder carries only the request's search key, id and slot, with empty url and md5;
     * model!! throws if no model was available at construction.
     */
    override fun onRequestFailed(code: Int, requestInfo: RequestInfo) {
        reqCount++
        val adData = AdData(
            "",
            type = type,
            0,
            "",
            requestInfo.searchKey,
            requestInfo.requestId,
            requestInfo.slotId,
            0,
            listOf(),
            listOf(),
            model!!,
            null
        )
        callback.get()?.result(false, code,"",adData, true)
            checkAndRequestMore()
    }

    override fun onRequestSuccess(adData: AdData) {
        reqCount++
        AdCache.addAd(adData)
        // The media cache is keyed by md5; a hit counts as a ready ad immediately and continues
        // the chain.
        val cached = CacheUtils.getCache(adData.md5)
        if (cached != null){
            hasAds++
            callback.get()?.result(true, 0,cached,adData, true)
            checkAndRequestMore()
        }else{
            // Type 0 media downloads with breakpoint resume in blocks of 1024*256 = 262144 bytes;
            // other types use the Task defaults. Both write to the media cache directory under the
            // md5 as file name.
            val request = if (adData.type == 0){
                MediaDownloader.Task(adData.url, adData.md5,CacheUtils.MEDIA_CACHE_DIR.absolutePath + "/" + adData.md5, WeakReference(downloadCallback),adData, adData.requestId, isSupportBreakPoint = true, blockSize = 1024 * 256)
            }
            else{
                MediaDownloader.Task(adData.url, adData.md5,CacheUtils.MEDIA_CACHE_DIR.absolutePath + "/" + adData.md5, WeakReference(downloadCallback),adData, adData.requestId)
            }
            MediaDownloader.submit(request)
            Reporter.reportDownloadBegin(adData.md5, adData.searchKey)
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Although declared after onRequestSuccess, it is initialized during construction, before any
     * request callback can use it.
     */
    private val downloadCallback = AdDownloadCallback(this)

    fun checkAndRequestMore() {
        // E.g. needAds 3, maxReqNums 5: with 2 ready ads after 4 requests, one more is scheduled;
        // at 5 requests it stops however many ads are ready.
        if (hasAds < needAds && reqCount <  maxReqNums) {
            Logger2.info(TAG, "the moreads job not finish ,continue")
            Logger2.info(TAG, "hasAds:$hasAds, needAds:$needAds, reqnum:$reqCount, max:$maxReqNums")
            // The GlobalScope coroutine is tied to no lifecycle; each request gets a fresh id, and
            // a null model skips the request, so no further callback continues the chain.
            GlobalScope.launch(Dispatchers.IO) {
                delay(1000)
                model?.requestAd(SdkEnv.generateId(), adSlotid, this@MoreAdsRequestTask)
            }
        }else{
            Logger2.info(TAG, "the moreads job is finished")
        }
    }
}
