package com.baidu.adsdk.report

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.cache.ReportManager
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.DeviceInfo
import com.baidu.adsdk.common.OsVersionInfo
import com.baidu.adsdk.common.RandomUtil
import com.baidu.adsdk.common.ScheduledScope
import com.baidu.adsdk.common.SharedPrefs
import com.baidu.adsdk.model.DataChainRecorder
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IReport
import com.baidu.adsdk.plugin.OtaPluginData
import com.baidu.adsdk.saferequest.ErrorMsg
import com.baidu.crabsdk.lite.CrabLite
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Singleton reporter; report payloads go to ReportManager, and per-cmdId send state lives in
 * interProcessStorage under the cmdId string key.
 */
object Reporter : IReport {
    //调试标志位
    var debugEnabled = false
    //进程间通信的存储容器
    @SuppressLint("StaticFieldLeak")
    lateinit var interProcessStorage: SharedPrefs
    /**
     * Volatile so a write from one thread is seen by others.
     */
    @Volatile
    var initialized = false

    /**
     * Merged into every payload after the caller's data, so a common key overrides a caller key of
     * the same name.
     */
    val commonParams = hashMapOf<String, String>()

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A null action is still processed; only a non-null action other than
            // CONNECTIVITY_ACTION is ignored.
            if (action != null && action != ConnectivityManager.CONNECTIVITY_ACTION) return
            // A missing EXTRA_NO_CONNECTIVITY counts as connected, so queued reports are flushed.
            if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                ReportManager.flush()
            }
        }
    }

    /**
     * 注册网络状态信号接收器
     */
    fun registerConnectivityReceiver(context: Context) {
        // Registration failures are logged and swallowed, leaving flush-on-reconnect inactive.
        try {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(connectivityReceiver, filter)
        } catch (e: Exception) {
            Logger2.error("Reporter", e.toString())
        }
    }

    init {
        Logger2.info("Reporter", "")
    }

    /**
     * Starts reporting once: the report engine under the app sid, SDK version and channel, the
     * channel as a common parameter, the receiver (so this runs on the main thread) and the
     * daily, hourly signal and daily device reports.
     */
    fun initMainThread(context: Context, channelCode: String, mediaId: String?) {
        if (initialized) return
        interProcessStorage = SharedPrefs(context, "reporter")
        commonParams["ch"] = channelCode
        ReportManager.init(context, AppInfo.appSid, AppInfo.sdkVersion, channelCode, debugEnabled)
        AntiCheatReport.init(context)
        registerConnectivityReceiver(context)
        scheduleDailyReport(DeviceInfo.getMacAddress(context), mediaId ?: "", AppInfo.appSid)
        ScheduledScope().schedule(SignalInfoReportTask, 0L, 1L, TimeUnit.HOURS)
        ScheduledScope().schedule(DeviceInfoReportTask, 0L, 1L, TimeUnit.DAYS)
        initialized = true
    }

    /**
     * 将上报数据转为字符串参数，并附加公共参数和上报时间 tm
     */
    private fun buildParams(data: Map<String, Any?>): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        data.forEach { (k, v) ->
            params[k] = v.toString()
        }
        params.putAll(commonParams)
        // Created per call because SimpleDateFormat is not thread-safe; Locale.ROOT keeps digits
        // ASCII. Example: 3 May 14:05:09 gives "05-03-14-05-09".
        val format = SimpleDateFormat("MM-dd-HH-mm-ss", Locale.ROOT)
        params["tm"] = format.format(Calendar.getInstance().time)
        return params
    }
    /**
     * Counts per cmdId exist only in debug mode and reset with the process.
     */
    private val reportCounts = mutableMapOf<Int, Long>()
    private fun logReport(cmdid: Int, params: HashMap<String, String>) {
        if (!debugEnabled) return
        var count = reportCounts[cmdid]
        if (count == null) count = 1L else count++
        reportCounts[cmdid] = count
        Logger2.debug("Reporter", "${cmdid}begin--------------------------$count")
        for ((key, value) in params){
            Logger2.debug("Reporter", "Reporting $key:$value")
        }
        Logger2.debug("Reporter", "${cmdid}end----------------------------")
    }
    /**
     * Sends immediately through sendNow, unlike reportWithFrequencyLimit which uses send.
     */
    override fun report(cmdId: Int, isLimit: Boolean, period: Long, data: Map<String, Any?>) {
        val params = buildParams(data)
        // isLimit 时控制频次：当前时间与上次发送时间之差必须大于 period，否则不会发送
        if (isLimit) {
            // Shares the cmdId key with reportWithFrequencyLimit, which stores a JSON string there
            // instead of a Long.
            val lastReportTime = interProcessStorage.get(cmdId.toString(), 0L)
            val curReportTime = Calendar.getInstance().time.time
            // Strictly greater: with period 3600000 a report exactly one hour later is dropped. A
            // period of 0 lets any later call through.
            if (curReportTime - lastReportTime  > period) {
                // The timestamp is stored before sending, so a failed send still consumes the
                // window.
                interProcessStorage.put(cmdId.toString(), curReportTime)
            } else {
                Logger2.info("Reporter", "ignore the report, exceeding the reporting frequency limit")
                return
            }
        }
        logReport(cmdId, params)
        ReportManager.sendNow(cmdId, params)
    }

    // args 为键值交替排列：key1, value1, key2, value2 ...
    override fun report(cmdId: Int, isLimit: Boolean, period: Long, vararg args: Any?) {
        val map = hashMapOf<String, Any?>()
        // An odd count of args throws index-out-of-range on the last key; a non-String key throws
        // ClassCastException.
        for (i in args.indices step 2) {
            map[args[i] as String] = args[i + 1]
        }
        report(cmdId, isLimit, period, map)
    }

    /**
     * Allows at most max sends per window; the window starts at the first send after the previous
     * one expired.
     */
    private fun reportWithFrequencyLimit(cmdid: Int, interval: Long, max: Int, data: HashMap<String, Any?>) {
        val params = buildParams(data)
        var sendTime: Long = 0
        var sendCount = 0
        val sendJsonStr = interProcessStorage.get(cmdid.toString(), "")
        if (sendJsonStr.isNotEmpty()) {
            // A corrupt stored value leaves time 0 and count 0, which lets the next report through
            // and resets the window.
            try {
                JSONObject(sendJsonStr).apply {
                    if (has("time")) {
                        sendTime = getLong("time")
                    }
                    if (has("count")) {
                        sendCount = getInt("count")
                    }
                }
            } catch (e: Exception) {
                Logger2.error("Reporter", e.toString())
            }
        }
        val curTime = Calendar.getInstance().time.time
        // Example: interval 60000, max 10; the 11th call within a minute is dropped, and a call
        // after 60 s restarts at count 1.
        if (curTime - sendTime  > interval || sendCount < max) {
            // 此处需要满足两个条件的其中一个才会进入发送流程，否则直接忽略
            // 第一个条件：距上次记录的时间已超过时间间隔，此时重新记录时间并将次数置为1
            // 第二个条件：小于数量
            try {
                val sendStorageJsonObj = JSONObject()
                // The same expiry check is repeated so time and count reset together.
                sendStorageJsonObj.put("time", if (curTime - sendTime > interval) {
                    curTime
                } else {
                    sendTime
                })
                sendStorageJsonObj.put("count", if (curTime - sendTime > interval) {
                    1
                } else {
                    sendCount + 1
                })
                interProcessStorage.put(cmdid.toString(), sendStorageJsonObj)
            } catch (e: Exception) {
                Logger2.error("Reporter", e.toString())
            }
            logReport(cmdid, params)
            // Stored state is updated even if persisting fails or the send later fails.
            ReportManager.send(cmdid, params)
        } else {
            Logger2.info("Reporter", "$cmdid ignore the report, exceeding the reporting frequency limit")
        }
    }

    private fun reportWithFrequencyLimit(cmdid: Int, interval: Long, max: Int, vararg data: Any?) {
        val map = hashMapOf<String, Any?>()
        data.indices.step(2).forEach {
            map[data[it] as String] = data[it + 1]
        }
        reportWithFrequencyLimit(cmdid, interval, max, map)
    }

    private fun reportRaw(data: Map<String, Any?>) {
        report(3006, false, 0L, data)
    }
    private fun reportData(data: Map<String, Any?>) {
        report(3008, false, 0L, data)
    }
    fun reportDownloadResult(ec: Int, md5: String, type: Int, beginTime: Long, key: String, failedReason: String = ""){
        val downloadTime = System.currentTimeMillis() - beginTime
        val data = LinkedHashMap<String, String>().apply {
            // For -1 the failure reason replaces the numeric code.
            if (ec == -1) {
                put("ec", failedReason)
            } else {
                put("ec", "$ec")
            }
            put("type", "$type")
            put("download_time", "$downloadTime")
            put("search_key", key)
            // The md5 is only reported on failure.
            put("failed_md5", if (ec == 0) "" else md5)
        }
        reportRaw(data)
        // Only non-negative codes are tracked in the data chain.
        if (ec >= 0) {
            DataChainRecorder.track(3006)
        }
    }

    /**
     * 处理广告,生成清洗后的业务数据
     */
    fun reportAdResult(ad_failed: Int, time_wait_pic: Long, ad_last_max: Long, data: AdData){
        val finalData: HashMap<String, Any?> = hashMapOf()
        if (ad_failed < 0) {
            finalData["ad_last"] = "-1"
            DataChainRecorder.track(30081)
        } else {
            finalData["ad_last"] = ad_last_max.toString()
            DataChainRecorder.track(3008)
        }
        finalData["ad_end"] = data.slotId
        finalData["ad_failed"] = ad_failed.toString()
        finalData["search_key"] = data.searchKey
        // Rounds milliseconds to nearest second: 1499 ms becomes 1 and 1500 ms becomes 2.
        val time_wait_secs = time_wait_pic / 1000F
        finalData["time_wait_pic"] = (time_wait_secs + 0.5f).toInt().toString()
        // Example: duration 5 is reported as 5000.
        finalData["ad_last_plan"] = (data.duration * 1000).toString()
        finalData["type"] = data.type.toString()
        reportData(finalData)
    }
    /** An ad's media download has begun. */
    fun reportDownloadBegin(md5: String, searchKey: String) {
        report(DataChainRecorder.DOWNLOAD_AD_BEGIN, false, 0L, "md5", md5, "search_key", searchKey)
        DataChainRecorder.track(DataChainRecorder.DOWNLOAD_AD_BEGIN)
    }
    fun reportSearchError(reason: String?, key: String?) {
        report(3035, false, 0L, "result", 1, "reason", (reason ?: ""), "search_key", key)
    }
    fun reportPlayResult(success: Boolean, key: String?, failureReason: String){
        if (success) {
            // On success the txid field carries the failureReason argument.
            report(3024, false, 0L, "result", if (success) 0 else 1, "search_key", key, "txid", failureReason,
                "failed_reason", "0")
        } else {
            report(3024, false, 0L, "result", if (success) 0 else 1, "search_key", key, "txid", "",
                "failed_reason", failureReason)
        }
    }
    fun reportFailedDownload(failedMd5: String, failedUrl: String) {
        report(3028, false, 0L,
            "failed_md5", failedMd5,
            "failed_url", failedUrl,
            "failed_reason", ErrorMsg.MD5_IS_NOT_MATCH)
    }
    fun reportDetail(tagName: String, result: String, errMsg: String){
        report(3018, false, 0L, "detail", joinPair(tagName, result), "reason", errMsg)
    }
    fun scheduleDailyReport(mac: String, mediaId: String, adid: String) {
        var isLoop = false
        // 立即执行一次，之后每24小时执行；非首次执行前先随机等待2~9分钟
        ScheduledScope().schedule({
            try {
                if (isLoop) {
                    runBlocking {
                        // Blocks the scheduler thread for 2 to 9 minutes, depending on RandomUtil
                        // bounds, to spread daily reports.
                        delay(RandomUtil.randomInt(2, 9) * 60 * 1000L)
                    }
                }
                reportDailyLimited("sv", OsVersionInfo.getOsVersion(), "mac", mac, "mediaid", mediaId, "cuid", AppInfo.deviceUuid, "adid", adid)
                CrabLite.appLife("com.baidu.adsdk")
                isLoop = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 0L, 24L, TimeUnit.HOURS)
    }
    fun reportDailyLimited(vararg data: Any?) {
        // At most 100 sends per rolling day for cmdId 3001.
        reportWithFrequencyLimit(3001, TimeUnit.DAYS.toMillis(1), 100, *data)
    }

    fun reportSignalInfo(isLimit: Boolean) {
        val data = LinkedHashMap<String, String>().apply {
            put("signal_4g", AntiCheatReport.getSignal4g())
            put("signal_wifi", AntiCheatReport.getWifiSignal())
            put("electric", AntiCheatReport.getBatteryLevel())
            put("brightness", AntiCheatReport.getScreenBrightness())
        }
        report(3026, isLimit, TimeUnit.HOURS.toMillis(1L), data)
    }
    fun reportDeviceInfo(isLimit: Boolean) {
        val data = LinkedHashMap<String, String>().apply {
            put("mac_wired", AntiCheatReport.getWiredMac())
            put("mac_wifi", AntiCheatReport.getWifiMac())
            put("app_list", AntiCheatReport.getInstalledApps())
            put("chip", AntiCheatReport.cpuAbi)
        }
        report(3025, isLimit, TimeUnit.DAYS.toMillis(1L), data)
    }
    /**
     * Example: joinPair("a", "ok") gives "a+ok;".
     */
    fun joinPair(key: String, value: String): String = "$key+$value;"

    fun reportViewType(viewType: Int, result: Boolean, searchKey: String, msg: String) {
        report(3009, false, 0L, "view_type", viewType, "search_key", searchKey, "result", if (result) 0 else 1,
            "msg", msg)
    }
    fun reportAdRequest(searchKey: String, result: Int, adslotId: String) {
        // A result of 200 is reported as 0; other codes pass through.
        reportWithFrequencyLimit(3031, 60000L, 10, "search_key", searchKey, "result", if (result == 200) 0 else result,
            "adslot_id", adslotId)
    }
    fun reportRequests(plugins: List<OtaPluginData>) {
        val sb = StringBuilder()
        // Produces "name+version;" per plugin; an empty list reports an empty string.
        plugins.forEach {
            sb.append(it.name)
            sb.append("+")
            sb.append(it.version)
            sb.append(";")
        }
        report(3014, false, 0L, "request", sb.toString())
    }
}
