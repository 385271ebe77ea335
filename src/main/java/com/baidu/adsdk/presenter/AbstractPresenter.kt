/*
 * Drives one ad view through request, download, playback and reporting. A request result arrives
 * in onRequestSuccess, which either plays media already in the md5-keyed cache or submits a
 * download to MediaDownloader; onRequestFailed schedules a retry through loadAd with growing
 * delays. The view calls back into the notify and track methods, which pass events to registered
 * IAdListeners, feed the AdMonitor and send reports. notifyAdStart and reportPlayResult share
 * playStartTime, waitDuration and the persisted last finish time, so a start must come before its
 * finish or failure for the play to be timed. releaseAd sets released, after which later request
 * results are ignored.
 */
package com.baidu.adsdk.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View

import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.blockchain.BlockChainClient
import com.baidu.adsdk.download.AdTaskResultHolder
import com.baidu.adsdk.download.MediaDownloader
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.PrefsCache
import com.baidu.adsdk.common.md5OfFile
import com.baidu.adsdk.common.SdkEnv
import com.baidu.adsdk.interfaces.IAdListener
import com.baidu.adsdk.model.AdCache
import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.model.MoreAdsRequestTask
import com.baidu.adsdk.model.MoreAdsResultCallback
import com.baidu.adsdk.model.DataChainRecorder
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IMonitorCallback
import com.baidu.adsdk.model.interfaces.IPreLoadAdProgress
import com.baidu.adsdk.model.interfaces.IRequestResult
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.player2.AdMonitor
import com.baidu.adsdk.player2.AdPlayerMonitor
import com.baidu.adsdk.report.Reporter
import com.baidu.adsdk.saferequest.ErrorMsg
import com.baidu.adsdk.view.AbstractAdView
import com.baidu.adsdk.view.BDGalleryView
import com.baidu.adsdk.view.AdPlayerView

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply isAutoPlay and playMedia; the retry path in loadAd also calls loadAdAsync,
 * which BDGLVideoPresenter implements.
 */
abstract class AbstractPresenter(val adView: AdPlayerView<*>) : IRequestResult, IPresenter {
    private var playStartTime: Long = 0
    private var waitDuration: Long = 0
    /**
     * These three counters only feed the debug log lines in notifyAdFinish and notifyAdFailed.
     */
    private var adStartCount: Int = 0
    private var adFinishCount: Int = 0
    private var adPlayFailedCount: Int = 0

    internal var slotId: String? = null
    /**
     * Starts at construction time, but notifyAdStart replaces it with the value persisted by an
     * earlier reportPlayResult.
     */
    private var lastPlayFinishTime: Long = System.currentTimeMillis()//上次播放完成时间

    /**
     * Written only on the download path of onRequestSuccess; a cache hit returns before reaching
     * that assignment.
     */
    internal var lastRequestTime: Long = 0//上次广告请求时间


    //** 监测动画辅助 */
    private val monitorRecorder: AdMonitor = AdPlayerMonitor(getAppContext())
    /**
     * adListeners and monitorRecorder must stay declared above the init block: Kotlin runs
     * property initializers and init blocks in declaration order, and init uses both.
     */
    private val adListeners = LinkedList<IAdListener>()


    override fun addAdListener(adListener: IAdListener) {
        Logger2.info("AbstractPresenter", "addAdListener")
        // contains compares with equals, so registering the same listener twice leaves one entry
        // and one callback per event.
        if (!adListeners.contains(adListener)) {
            adListeners.add(adListener)
        }
        Logger2.info("AbstractPresenter", "adListeners.add(WeakReference(adListener))")
    }

    final override fun notifyAdPrepared(ad: AdData) {
        Logger2.info("AbstractPresenter", "notifyAdPrepared")
        // Every listener gets a RequestInfo built from the ad, and only after all of them return
        // is the monitor bound.
        adListeners.forEach {
            it.onAdPrepared(ad.makeRequestInfo())
        }
        monitorRecorder.bindAd(ad)
    }

    override fun captureAsync(callback: (Bitmap?) -> Unit) {
        adView.captureMonitorAsync(callback)
    }

    override fun getAdView(): View {
        return getAbstractAdView()
    }

    override fun getPreparedAdCounts(): Int {
        return adView.adCounts
    }

    override fun keepScreenOn(keep: Boolean) {
        adView.keepScreenOn(keep)
    }

    /**
     * Queue of media ready to play; the subclass loadAdAsync takes from the front before it issues
     * any new request.
     */
    val preparedAds = LinkedList<MediaInfo>()//预加载缓存的广告

    override fun onRequestFailed(code: Int, requestInfo: RequestInfo) {
        // After releaseAd no retry is scheduled; the job is kept so that releaseAd can cancel one
        // already pending.
        if (released) return
        // GlobalScope outlives the view, so loadAd gets only a weak reference and does nothing if
        // the presenter was collected.
        failureJob = GlobalScope.launch {
            loadAd(WeakReference(this@AbstractPresenter), requestInfo, code, ErrorMsg.msg(code))
        }
    }


    override fun onRequestSuccess(adData: AdData) {
        if (released) return
        Logger2.info("AbstractPresenter", "type:${adData.type}")
        // Registering the ad here lets notifyAdFailed find it later by request id.
        AdCache.addAd(adData)
        DataChainRecorder.track(3004)
        //本地缓存等判断
        val path = CacheUtils.getCache(adData.md5)

        // A cache hit, keyed by md5, plays at once with cached set to true and skips both the
        // download and its begin report.
        if (path != null) {
            playMedia(path, adData, true)
            return
        } else {
            // Type 1 downloads also resume from a break point; every other type uses the request's
            // defaults.
            if (adData.type == 1) {
                Logger2.info("Gasoline", "not image")
                // The file goes to MEDIA_CACHE_DIR/<md5>, the same key getCache looks up, in
                // blocks of 2 * 1024 * 1024 = 2,097,152 bytes. The task holds adReadyCallback only
                // weakly.
                MediaDownloader.submit(MediaDownloader.Task(adData.url, adData.md5
                        , CacheUtils.MEDIA_CACHE_DIR.absolutePath + "/" + adData.md5
                        , WeakReference(adReadyCallback), adData, sessionId = adData.requestId, isSupportBreakPoint = true, blockSize = 2 * 1024 * 1024))
            } else {
                Logger2.info("Gasoline", "image")
                MediaDownloader.submit(MediaDownloader.Task(adData.url, adData.md5
                        , CacheUtils.MEDIA_CACHE_DIR.absolutePath + "/" + adData.md5
                        , WeakReference(adReadyCallback), adData, adData.requestId))
            }
            Reporter.reportDownloadBegin(adData.md5, adData.searchKey)
        }
        lastRequestTime = System.currentTimeMillis()
    }

    /**
     * Wraps a caller-supplied file in an AdData so the normal notify and report paths work for it;
     * a missing file is logged and ignored.
     */
    override fun playLocalMedia(file: File, url: String, md5: String, rotation: Float, duration: Int) {
        if (!file.exists()) {
            Logger2.error("AbstractPresenter", "the local media is not exist")
            return
        }

        var md5Str = md5
        // An empty md5 is replaced by the file's own hash, which then becomes the ad's md5.
        if (md5.isEmpty()) md5Str = md5OfFile(file)


        // The same generated id fills two AdData fields.
        val adId = "v_" + SdkEnv.generateId()

        // Gallery views get type 2 and others type 1, matching slotType in preLoadMoreAds; an
        // unset slotId becomes the text "null" through toString.
        val adData = AdData(url,
                if (adView is BDGalleryView) 2 else 1,
                duration,
                md5Str,
                adId,
                adId,
                slotId.toString(),
                0L, ArrayList(),
                ArrayList(), rotation)

        // Cached so notifyAdFailed can resolve this ad by its request id.
        AdCache.addAd(adData)
        playMedia(file.absolutePath, adData, true, localCache = true)
    }

    override fun preLoadMoreAds(maxReqNums: Int, needAds: Int, callback: IPreLoadAdProgress) {
        // needAds is clamped to 1..4, and the request count is raised to at least that: needAds 0
        // with maxReqNums 0 gives 1 and 1, while needAds 7 with maxReqNums 3 gives 4 and 4.
        val validAdSize: Int = if (needAds <= 0) {
            1
        } else {
            if (needAds > 4) {
                4
            } else {
                needAds
            }
        }

        val validReqSize: Int = if (maxReqNums < validAdSize) {
            validAdSize
        } else {
            maxReqNums
        }

        // The task holds the callback only weakly, so this field keeps it alive; a second call
        // replaces both the callback and the task.
        progressListener = MoreAdsResultCallback(WeakReference(this), callback)
        val slotType = if (adView is BDGalleryView) 2 else 1
        // slotId!! throws if setSlotid was never called.
        adLoader = MoreAdsRequestTask(slotType, validReqSize, validAdSize,
                slotId!!, getAppContext(), WeakReference(progressListener!!))

        adLoader?.let {
            Logger2.info(MoreAdsRequestTask.TAG, "start load")
            it.checkAndRequestMore()
        }
    }

    private fun getAppContext(): Context {
        // Throws ClassCastException if the view is not an android View.
        return (adView as View).context.applicationContext
    }


    /**
     * releaseAd cancels loadJob, the deferred non-auto-play action, and failureJob, the pending
     * retry. Once released is set, onRequestSuccess, onRequestFailed and
     * BDGLVideoPresenter.loadAdAsync return early.
     */
    override fun releaseAd() {
        adView.release()
        adListeners.clear()
        loadJob?.let { it.cancel() }
        released = true
        failureJob?.let { it.cancel() }
    }

    override fun removeAdListener(adListener: IAdListener) {
        adListeners.remove(adListener)
    }

    protected abstract fun isAutoPlay(): Boolean
    internal abstract fun playMedia(path: String, data: AdData, cached: Boolean = false, localCache: Boolean = false)

    override fun setMonitorCallback(callback: IMonitorCallback) {
        monitorRecorder.setMonitorCallback(callback)
    }

    override fun setSlotid(slotid: String) {
        slotId = slotid
        if ("publish".startsWith("publishTest")) {
            if ("".isNotEmpty() && this is BDGLVideoPresenter) {
                slotId = ""
            }

            if ("".isNotEmpty() && this is BDGalleryPresenter) {
                slotId = ""
            }
        }
    }


    override fun showAd() {
        adView.play()
    }

    override fun stopAd(skip: Boolean) {
        DataChainRecorder.track(30000)
        adView.stop(skip)
    }

    final override fun notifyAdStart(adData: AdData) {
        // The ad's own listener hears of the start before the counters, the report and the
        // registered listeners.
        val listener = adData.listener
        listener?.onStart(adData)

        adStartCount++
        playStartTime = System.currentTimeMillis()

        // The default is now, so on the very first play waitDuration comes out near zero.
        lastPlayFinishTime = PrefsCache.getKeyValue(PrefsCache.CacheKey.LAST_PLAY_FINISH_TIME, System.currentTimeMillis()) as Long

        // waitDuration is the idle time since the last finish, not the play length, and is
        // reported as such in reportPlayResult.
        waitDuration = System.currentTimeMillis() - lastPlayFinishTime

        //广告开播
        val date = Date(System.currentTimeMillis())
        // HHmm keeps only hour and minute, so 14:05 is formatted as "1405".
        val time = timeFormat.format(date)
        Reporter.report(3007, false, 0L,
                "ad_begin", time, "search_key", adData.searchKey, "local_on", adData.md5, "adslot_id", adData.slotId, "t", adData.type)
        DataChainRecorder.track(3007)
        Logger2.info("AbstractPresenter", "notifyAdStart")
        adListeners.forEach {
            it.onAdStart()
        }
    }

    final override fun notifyAdFinish(adData: AdData) {
        val listener = adData.listener
        listener?.onFinish(adData)

        adFinishCount++


        lastPlayFinishTime = System.currentTimeMillis()
        // LRU trimming runs after each finished play and after each failure whose ad is known.
        CacheUtils.checkLruCache()
        Log.d("qwe123", "adStartCount:$adStartCount,adFinishCount:$adFinishCount,adPlayFailedCount:$adPlayFailedCount")
        Logger2.info("AbstractPresenter", "notifyAdFinish")

        // Error code 0 marks success, and only success lets reportPlayResult send the blockchain
        // playback report.
        reportPlayResult(0, adData)

        adListeners.forEach {
            it.onAdFinish(adData.makeRequestInfo())
        }
        // The monitor's bindAd (at prepare) attaches it to the ad and its unbindAd (here) reports
        // and detaches it, so it follows one ad from prepare to finish.
        monitorRecorder.unbindAd(adData)
    }

    final override fun trackSizeChange(width: Int, height: Int) {
        monitorRecorder.notifySize(width, height)
    }


    final override fun notifyAdFailed(reqInfo: RequestInfo, errCode: Int, errMsg: String) {
        Logger2.warn("AbstractPresenter", "notifyAdFailed")

        // Only ads added to AdCache by onRequestSuccess or playLocalMedia resolve. An unknown id
        // skips the report, the counter and cache trimming, but listeners are still told.
        val adData = AdCache.findByRequestId(reqInfo.requestId)

        if (adData == null) {
            Logger2.error("AbstractPresenter", "adData is null when notifyAdFailed")
        } else {
            reportPlayResult(errCode, adData)

            adPlayFailedCount++
            Log.d("qwe123", "adStartCount:$adStartCount,adFinishCount:$adFinishCount,adPlayFailedCount:$adPlayFailedCount")

            CacheUtils.checkLruCache()
        }

        adListeners.forEach {
            it.onAdFailed(reqInfo, errCode, errMsg)
        }
    }

    final override fun trackPlayProgress(current: Int, total: Int) {
        // The monitor's last argument is 1 for non-gallery views and 0 for gallery views.
        val needMoreSpace = adView !is BDGalleryView
        monitorRecorder.showMonitorView(current, total, getAbstractAdView(), if (needMoreSpace) 1 else 0)
    }

    final override fun trackVisibility(visibility: Int) {
        monitorRecorder.notifyStatus(visibility)
    }

    /**
     * The finish time is persisted before the null check, so even an unknown ad resets the gap
     * that the next notifyAdStart measures.
     */
    fun reportPlayResult(errCode: Int, adData: AdData?) {
        lastPlayFinishTime = System.currentTimeMillis()
        PrefsCache.putKeyLong(PrefsCache.CacheKey.LAST_PLAY_FINISH_TIME, lastPlayFinishTime)

        if (adData == null) return

        val finishTime = System.currentTimeMillis()
        // playStartTime comes from the latest notifyAdStart: a start at 10,000 ms and a finish at
        // 25,000 ms give 15,000 ms.
        val playTime = finishTime - playStartTime

        Reporter.reportAdResult(errCode, waitDuration, playTime, adData)

        if (errCode == 0) {//只有在播放成功时会进行交易
            BlockChainClient.reportPlayback(adData, playStartTime, finishTime)
        }
    }

    private fun getAbstractAdView(): AbstractAdView<*> {
        // Throws ClassCastException unless the view extends AbstractAdView, the only case in which
        // init wires the monitor.
        return adView as AbstractAdView<*>
    }


    /**
     * Index into retryDelays, advanced by loadAd and held at the last slot.
     */
    internal var retryCount: Int = 0//重试次数
    @Volatile
    internal var failureJob: Job? = null //重试任务
    /**
     * Main-thread job for the non-auto-play path of loadAd, also cancelled by releaseAd.
     */
    private var loadJob: Job? = null
    @SuppressLint("SimpleDateFormat")
    private val timeFormat = SimpleDateFormat("HHmm")

    /**
     * Volatile because the retry coroutine reads it through loadAdAsync on a background thread
     * while releaseAd sets it.
     */
    @Volatile
    internal var released: Boolean = false//是否已释放

    init {
        if (adView is AbstractAdView<*>) {
            // Auto views get a PreparedListener on creation; views that are not AbstractAdView get
            // neither it nor a capture listener.
            if (adView.isAuto) addAdListener(PreparedListener(this))
            monitorRecorder.setCaptureListener(adView)
        }
    }

    internal companion object {
        /**
         * The delays double from 1 s to 64 s over seven steps.
         */
        private val retryDelays = arrayOf(1000, 2000, 4000, 8000, 16000, 32000, 64000)

        suspend fun loadAd(presenterRef: WeakReference<AbstractPresenter>, reqInfo: RequestInfo, errCode: Int, errMsg: String) {
            val presenter = presenterRef.get() ?: return
            // Non-auto-play presenters skip the back-off: after a fixed 1 s they hand the failure
            // to a DeferredAction on the main thread and keep its job in loadJob.
            if (!presenter.isAutoPlay()) {
                delay(1000)
                val action = DeferredAction(presenterRef, reqInfo, errCode, errMsg)
                presenter.loadJob = GlobalScope.launch(Dispatchers.Main) {
                    action.invoke()
                }
                return
            }
            // With retryCount 0 the wait is 1000 ms and the count becomes 1; at 6 the count stays
            // 6, so every later retry waits 64000 ms. loadAdAsync then runs on this background
            // coroutine.
            val retryDelay = retryDelays[presenter.retryCount]
            if (presenter.retryCount != retryDelays.size - 1) presenter.retryCount++
            delay(retryDelay.toLong())
            presenter.loadAdAsync()
        }
    }


    /**
     * Strong reference that keeps the download callback alive while tasks hold it weakly; the
     * callback in turn holds the presenter only weakly.
     */
    private var adReadyCallback: (AdTaskResultHolder.Response) -> Unit = DownloadCallback(WeakReference(this))

    private var progressListener: MoreAdsResultCallback? = null

    private var adLoader: MoreAdsRequestTask? = null
}
