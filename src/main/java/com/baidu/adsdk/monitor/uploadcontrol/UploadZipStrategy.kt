/*
 * Sets up the zip index and the upload service once, then on a repeating task waits a random 2 to
 * 9 minutes and asks the server whether zip upload is on and what kill time to use. The answer
 * goes to RocketService.setEnableAndTime. When the response fails, has an empty body or throws,
 * setEnableAndTime isn't called, so the previous setting stays in force.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import android.content.Context
import android.os.Build
import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.DeviceInfo
import com.baidu.adsdk.common.HttpClient
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.OsVersionInfo
import com.baidu.adsdk.common.RandomUtil
import com.baidu.adsdk.common.ScheduledScope
import com.baidu.adsdk.common.SystemInfo
import com.baidu.adsdk.saferequest.HttpResponse
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * 依赖于server
 */
object UploadZipStrategy {
    /**
     * This flag guards against running setup and scheduling the repeating task more than once.
     */
    @Volatile private var inited: Boolean = false

    private val scheduler = ScheduledScope()

    @JvmStatic
    fun init(context: Context, domain: String) {
        if (inited) {
            Logger2.w("QueryUploadZipStrategy", "QueryUploadZipStrategy has already inited!!")
            return
        }
        inited = true

        Logger2.i("QueryUploadZipStrategy", "QueryUploadZipStrategy init")

        //初始化所有状态
        RecordZipFileHelper.init(context)
        // Upload is enabled with a kill time of 30 before any server answer arrives; these match
        // the defaults used when the answer omits fields.
        RocketService.setEnableAndTime(context, true, 30L)

        //初始化定时任务
        scheduler.schedule({
            try {
                val startTime = System.currentTimeMillis()
                Logger2.i("QueryUploadZipStrategy", "start time $startTime")
                //先等2~9分钟
                runBlocking {
                    // The random count of minutes is multiplied by 60,000 ms, so 4 gives a 240,000
                    // ms wait. runBlocking holds the scheduler thread for that whole time.
                    delay((RandomUtil.randomInt(2, 9) * 60 * 1000L))
                }

                Logger2.i("QueryUploadZipStrategy", "end time ${System.currentTimeMillis() - startTime}")

                val response = buildQueryRequest(context, domain)

                val responseJson = String(response.body)

                // The response needs both a 200 code and a non-empty body, or the current settings
                // stay unchanged.
                if (response.responseCode == 200 && responseJson.isNotEmpty()) {
                    val jsonObject = JSONObject(responseJson)
                    Logger2.d("QueryUploadZipStrategy", "response : $jsonObject")
                    val data = jsonObject.optString("data")

                    var cloudSwitch = "on"
                    var killUploadTime = 30L

                    // An absent or blank data field keeps the defaults: switch on and kill time
                    // 30.
                    if (!data.isNullOrBlank()) {
                        val dataObj = JSONObject(data)
                        cloudSwitch = dataObj.optString("switch", "on")
                        killUploadTime = dataObj.optLong("kill_time", 30L)
                    }

                    //处理一下接口返回结果
                    val res = cloudSwitch != "off"

                    Logger2.i("QueryUploadZipStrategy", "UploadZip cloudSwitch : $res killUploadTime : $killUploadTime")

                    RocketService.setEnableAndTime(context, res, killUploadTime)

                } else {
                    Logger2.e("QueryUploadZipStrategy", "code :${response.responseCode} queryOtaPlugins failed!!")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 0L, 60, TimeUnit.MINUTES)


    }

    @JvmStatic
    fun buildQueryRequest(
        context: Context,
        domain: String
    ): HttpResponse {
        Logger2.i("QueryUploadZipStrategy", "queryOtaUploadZip")

        // A domain containing demo_default selects config id 9002, and any other domain selects
        // 9001.
        val configId = if (domain.contains("demo_default")) 9002 else 9001

        val tag = "uploadzips"
        val version = AppInfo.sdkVersion


        val parameters = HashMap<String, String>()
        parameters["deviceid"] = AppInfo.getDeviceId(context)
        parameters["sv"] = OsVersionInfo.getOsVersion()
        parameters["model"] = Build.MODEL
        parameters["mac"] = DeviceInfo.getMacAddress(context)
        parameters["appid"] = AppInfo.appSid
        // Total storage is sent as a string after dividing by 1024 twice.
        parameters["rom"] = (SystemInfo.totalStorage() / 1024 / 1024).toString()

        return HttpClient.request(
            configId,
            tag,
            domain,
            version,
            parameters
        )
    }
}
