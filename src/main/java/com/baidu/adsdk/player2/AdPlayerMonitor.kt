/*
 * Watches one ad's playback, judges whether the ad was shown credibly, queues screen captures at
 * set points and starts billing when the ad ends. The flow is bindAd, then showMonitorView once
 * per tick, then unbindAd. bindAd looks up the cached ad, checks a per-day store of signs to
 * decide whether the ad was already monitored, and registers for lifecycle events. Each tick marks
 * the start, middle, last-second or end point. unbindAd sends the credibility report, runs billing
 * and unregisters. Lifecycle events that arrive while the state is PLAYING turn the shared
 * playInfo into not credible.
 */
package com.baidu.adsdk.player2

import android.content.Context
import android.view.View
import com.baidu.adsdk.common.DateUtils
import com.baidu.adsdk.common.PrefsCache
import com.baidu.adsdk.common.AppInfo
import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.AdCache
import com.baidu.adsdk.model.DataChainRecorder
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IBillResult
import com.baidu.adsdk.model.interfaces.IMonitorCallback
import com.baidu.adsdk.model.interfaces.MonitorAdData
import com.baidu.adsdk.model.interfaces.MonitorData
import com.baidu.adsdk.model.interfaces.MonitorTime
import com.baidu.adsdk.monitor.uploadcontrol.CacheZipManager
import com.baidu.adsdk.monitor.uploadcontrol.StorageChecker
import com.baidu.adsdk.report.Reporter
import com.baidu.adsdk.saferequest.ErrorMsg
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * One object serves three roles: it receives lifecycle events through the notify methods, it
 * receives billing results through the onBill methods, and it is the monitor API that the player
 * calls.
 */
class AdPlayerMonitor(private val context: Context) : IBillResult, LifecycleListener,
    AdMonitor {

    /**
     * READY is set at the start tick, PLAYING on middle ticks and END at the last second. Only
     * PLAYING makes notify events count against credibility.
     */
    enum class PlayerState { READY, PLAYING, END }

    internal val captureQuality = 50

    /**
     * Set once in init from AppInfo.getMacAddress, and passed into the MonitorAdData built at the
     * end tick.
     */
    internal lateinit var deviceId: String

    /**
     * Written by recordPlayState and by middle ticks, and read by the notify methods.
     */
    @Volatile
    private var state = PlayerState.READY

    // a capture is taken when the played time reaches totalTime / progressDivisor
    private var progressDivisor = 2
    /**
     * Replaced on every bindAd, so start and end times never carry over from an earlier ad.
     */
    private var monitorTime = MonitorTime()
    /**
     * Each notify event overwrites msg, so the report carries only the most recent reason.
     */
    private var playInfo = CheatMessage("")
    /**
     * Keyed by searchKey and added in bindAd. An entry is removed when storage is short at END, or
     * when CacheRemovalListener gets the key. The end tick uploads only while an entry exists.
     */
    internal val uploadControls = ConcurrentHashMap<String, CacheZipManager>()
    internal val cacheRemovalListener = CacheRemovalListener(this)
    /**
     * If no capturer was set, or it has been collected, recordPlayState drops the capture without
     * notice.
     */
    private var captureRef: WeakReference<MonitorCapturer?>? = null

    @Volatile
    private var adData: AdData? = null
    /**
     * When true, ticks stop after stamping lastPlayTime and unbindAd skips the credibility report,
     * but billing still runs.
     */
    private var alreadyMonitored = false
    internal var callbackRef: WeakReference<IMonitorCallback?>? = null

    /**
     * Set at the start tick and cleared in unbindAd. The end tick records times and uploads only
     * when this is true.
     */
    private var playStarted = false
    private var lastPlayTime: Long = 0

    init {
        deviceId = AppInfo.getMacAddress(context)
    }

    override fun notifyStatus(status: Int) {
        // A status of 0 counts as visible. Any other status while PLAYING marks the play as not
        // credible.
        if (state == PlayerState.PLAYING && status != 0) {
            playInfo.credible = false
            playInfo.msg = "playing ad invisible"
            Logger2.warn(_TAG, "view is Invisible!!!")
        }
    }

    override fun notifySize(width: Int, height: Int) {
        if (state == PlayerState.PLAYING) {
            Logger2.warn(_TAG, "notifySizeChange width : $width, height : $height")
            playInfo.credible = false
            playInfo.msg = "playing ad size change width : $width height : $height"
        }
    }

    override fun notifyPause() {
        Logger2.info(_TAG, "notifyPause, state : $state")
        if (state == PlayerState.PLAYING) {
            playInfo.credible = false
            playInfo.msg = "playing ad pause"
            Logger2.warn(_TAG, "notifyPause view is pause!!!")
        }
    }

    override fun notifyResume() {}

    override fun notifyDestroy() {}

    override fun onBillSuccess(adData: AdData) {
        Reporter.reportAdRequest(adData.searchKey, 200, adData.slotId)
        DataChainRecorder.track(30311)
    }

    override fun onBillFailed(adData: AdData, code: Int) {
        Reporter.reportAdRequest(adData.searchKey, code, adData.slotId)
        DataChainRecorder.track(30312)
    }

    override fun setMonitorCallback(callback: IMonitorCallback?) {
        callbackRef = WeakReference(callback)
    }

    override fun bindAd(data: AdData) {
        // Reset before the lookup so that a new ad never inherits an earlier ad's credibility
        // flag.
        playInfo = CheatMessage("")
        val monitorData = AdCache.findByRequestId(data.requestId)
        // Returns before the lifecycle listener or the upload control is registered. The callback
        // gets -300 with no request info.
        if (null == monitorData) {
            Logger2.warn(_TAG, "monitorAdData is null!!")
            callbackRef?.get()
                ?.result(null, false, -300, ErrorMsg.msg(-300))
            return
        }
        this.adData = monitorData

        adData?.let {
            //检查安全策略
            val currentSign = it.md5
            val dateSign = DateUtils.formatDate(Date())
            val hasMd5 = PrefsCache.getString(dateSign)
            Logger2.info("MonitorStrategy", "hasMd5 : $hasMd5")
            // Matches by substring on the "+"-joined list. With "a+b" stored and md5 "b", the
            // result is true.
            alreadyMonitored = hasMd5.contains(currentSign)
            // The callback reports -301, but binding goes on, so the listener is registered and
            // unbindAd still bills.
            if (alreadyMonitored) {
                callbackRef?.get()?.result(
                    it.makeRequestInfo(),
                    true,
                    -301,
                    ErrorMsg.msg(-301)
                )
            }
            //开始检查
            uploadControls.put(it.searchKey, CacheZipManager())
        }

        monitorTime = MonitorTime()
        LifecycleRegistry.addListener(this)
    }

    override fun unbindAd(data: AdData) {
        Logger2.info(_TAG, "notifyStartPlayEnd")
        playStarted = false
        // lastPlayTime is stamped at the start tick, so an unbindAd 1500 ms later warns. If that
        // tick never came, lastPlayTime is 0 and the difference is far above 2000.
        if (System.currentTimeMillis() - lastPlayTime <= 2000) {
            Logger2.warn(_TAG, "play less than two second!!!")
        }
        if (!alreadyMonitored) {
            //检测
            val credible = playInfo.credible
            // "0" stands for credible. The size is sent as "height * width", for example "1080 *
            // 1920".
            val info = if (credible) "0" else playInfo.msg
            val mSize: String = playInfo.height.toString() +
                    " * " + playInfo.width
            Reporter.report(
                3029,
                false,
                0,
                "cheat",
                info,
                "view",
                mSize
            )
            adData?.let { data ->
                callbackRef?.get()
                    ?.result(data.makeRequestInfo(), true, 0, "")
            }
        }

        //计费
        try {
            if (adData != null) {
                Logger2.debug("dataTest", "billFinish!! $adData")
            }
            // The !! throws if the cached entry is gone. That and any billing exception are
            // caught, so the listener is still removed afterwards. Results come back through
            // onBillSuccess and onBillFailed.
            val bill = data.model?.createBill(
                AdCache.findByRequestId(data.requestId)!!
            )
            DataChainRecorder.track(30310)
            bill?.calculateCost(data, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //remove listener
        LifecycleRegistry.removeListener(this)
    }

    override fun showMonitorView(playedTime: Int, totalTime: Int, playView: View, adPosition: Int) {
        Logger2.verbose(_TAG, "playing time $playedTime, totalTime $totalTime")
        // The first tick may carry totalTime or totalTime - 1, so both values stamp the time.
        if (playedTime == totalTime || playedTime == totalTime - 1) {
            lastPlayTime = System.currentTimeMillis()
        }

        if (adData == null) {
            Logger2.error(_TAG, "get monitor ad data null!!!")
            return
        }
        if (alreadyMonitored) {
            Logger2.info(_TAG, "already monitor!!")
            return
        }
        // playedTime is handled as a countdown: totalTime - 1 starts play, 1 is the last second, 0
        // ends play, and every other value is a middle tick. An exception is printed and that tick
        // is lost.
        try {
            val nowDate = Date()
            // The view size is read here at the start, because that is what the cheat report in
            // unbindAd sends.
            if (playedTime == totalTime - 1) {
                Logger2.info(_TAG, "width : " + playView.width + ", view.height " + playView.height)
                playInfo.height = playView.height
                playInfo.width = playView.width
                monitorTime.startPlayTime = nowDate
                val mPlayContext = playView.context.applicationContext
                recordPlayState(
                    PlayerState.READY, mPlayContext, adData!!, adPosition, nowDate)

                //track played record
                val currentDate = DateUtils.formatTime(nowDate)
                Reporter.report(
                    3010,
                    false,
                    0,
                    "adslot_id",
                        adData!!.slotId,
                    "search_key",
                        adData!!.searchKey,
                    "time_begin",
                    currentDate
                )
                Logger2.info(_TAG, "start timeStamp : $currentDate")
                playStarted = true
            } else if (playedTime == 1) {
                //最后一秒开启截图
                recordPlayState(
                    PlayerState.END, playView.context.applicationContext, adData!!, adPosition, nowDate)
            } else if (playedTime == 0) {
                // An end tick without a seen start is ignored, so times are never computed from an
                // unset startPlayTime.
                if (playStarted) {
                    monitorTime.endPlayTime = nowDate
                    // Whole seconds, truncated. A start at 10:00:00.000 and an end at 10:00:15.400
                    // give 15.
                    monitorTime.playTime =
                        (monitorTime.endPlayTime.time - monitorTime.startPlayTime.time) / 1000
                    val currentDate = DateUtils.formatTime(nowDate)
                    adData!!.let { data ->
                        Reporter.report(
                            3011,
                            false,
                            0,
                            "search_key",
                            data.searchKey,
                            "time_end",
                            currentDate,
                            "time_last",
                            monitorTime.playTime.toString() + " s"
                        )
                        Logger2.info(
                            _TAG,
                            "end timeStamp : $currentDate, playTime : " + monitorTime.playTime
                        )
                        val monitorAdData = MonitorAdData(data, deviceId, AppInfo.appSid, "")
                        val monitorData = MonitorData(monitorAdData, monitorTime)

                        monitorData.let {
                            //数据入安全库
                            val currentSign = it.monitorAdData.adData.md5
                            val saveDate = DateUtils.formatDate(Date())
                            val md5Sign = PrefsCache.getString(saveDate)
                            Logger2.info("MonitorStrategy", "saveMd5 : $md5Sign")
                            // Appends rather than replaces, so the next bindAd on the same day
                            // finds this ad as already monitored.
                            PrefsCache.putString(saveDate, "$md5Sign+$currentSign")
                            // No entry exists if storage was short at END or if the key was
                            // already handed back through cacheRemovalListener. In that case
                            // nothing is uploaded.
                            uploadControls[data.searchKey]?.let { cacheZip ->
                                val appContext = playView.context.applicationContext
                                cacheZip
                                    .apply {
                                        // The listener is passed weakly, but the field keeps it
                                        // alive as long as this monitor lives.
                                        val weakCallback = WeakReference<CacheZipManager.SearchKeyListener>(cacheRemovalListener)
                                        this.monitorData = it
                                        checkReadyAndUpload(
                                            appContext,weakCallback)
                                    }
                            }
                        }

                        // Start and end less than a second apart, for example 800 ms, truncate to
                        // 0 and are reported as a player error.
                        if (monitorTime.playTime == 0L) {
                            Reporter.reportSearchError("player exception", data.searchKey)
                        }
                    }
                }
            } else {
                // Set on every middle tick, so notify events count from the second tick until the
                // last second sets END.
                state = PlayerState.PLAYING
                //capture monitor
                if (totalTime / progressDivisor != playedTime) {
                    return
                }
                recordPlayState(
                    PlayerState.PLAYING, playView.context.applicationContext, adData!!, adPosition, nowDate)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun recordPlayState(
        state: PlayerState,
        mPlayContext: Context,
        queryData: AdData,
        adPosition: Int,
        recordDate: Date
    ) {
        this.state = state
        Logger2.verbose(_TAG, "recordStartPlayInfo $state")
        // When storage is short, no capture is queued. Only the END case also drops the upload
        // control, so the end tick then uploads nothing.
        if (!StorageChecker.cannotSaveZip()) {
            val task = CaptureTask(
                this, state, mPlayContext, queryData, adPosition, recordDate
            )
            captureRef?.get()?.captureMonitorAsync(task)
        } else if (state == PlayerState.END) {
            //空间不足，取消广告数据缓存
            Reporter.reportSearchError("insufficient surplus space", queryData.searchKey)
            // Removing the entry here is what stops the end-of-play upload for this search key.
            uploadControls.remove(queryData.searchKey)
        }
    }

    override fun setCaptureListener(capturer: MonitorCapturer) {
        // Held weakly, so this monitor does not keep the capturer alive.
        this.captureRef = WeakReference(capturer)
    }

    companion object {
        private const val _TAG = "PlayerMonitors"
    }

}
