/*
 * Builds a JSON description of the app, device and channel and posts it synchronously to the
 * config delivery endpoint on the configured server, returning the raw HttpResponse to the caller.
 * The body and the query string carry the same product id, channel and SDK version. AppInfo must
 * already be initialised so that sdkVersion and appSid hold values when this runs.
 */
package com.baidu.adsdk.blockchain

import android.content.Context
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.DeviceInfo
import com.baidu.adsdk.common.OsVersionInfo
import com.baidu.adsdk.common.SystemInfo
import com.baidu.adsdk.report.DisplayConfig
import com.baidu.adsdk.saferequest.HttpResponse
import com.baidu.adsdk.saferequest.HttpUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * OTA 配置拉取器
 */
internal object OtaConfigRequester {
    private const val TAG = "QueryBCCloudInfo"

    /** Address of the config delivery server (a setting; tests point it at this machine). */
    var server = "https://ota.example"

    /**
     * 根据 channel 请求 OTA 配置
     */
    @JvmStatic
    fun request(context: Context, channel: String): HttpResponse {
        Logger2.debug(TAG, "postOta")
        val jsonBody = JSONObject()
        // The product id comes from a substring test: "tv_default" gives 9002, and any channel
        // without "default" in it gives 9001.
        val pid = if(channel.contains("default")) 9002 else 9001
        try {
            jsonBody.put("pt", 1)
            jsonBody.put("pid", pid)
            jsonBody.put("chs", "tv")
            jsonBody.put("mediaid", AppInfo.mediaId)
            jsonBody.put("appid", AppInfo.appSid)
            jsonBody.put("sv", OsVersionInfo.getOsVersion())
            jsonBody.put("sdkversion", AppInfo.sdkVersion)
            jsonBody.put("model", DisplayConfig.model)
            jsonBody.put("mac", DeviceInfo.getMacAddress(context))
            jsonBody.put("deviceid", AppInfo.getMacAddress(context))
            jsonBody.put("channel", channel)
            // Integer division by 1024 twice drops any remainder, so 2147483648 becomes 2048.
            jsonBody.put("memory", SystemInfo.totalMemory(context) / 1024 / 1024)
            jsonBody.put("name", "com.baidu.adsdk")
        } catch (e: JSONException) {
            // A JSON error is only printed, and the request still goes out with whichever fields
            // were put before the failure.
            e.printStackTrace()
        }

        // server is read on each call, so reassigning it changes the target of every later
        // request.
        val url = "$server/config_delivery?pid=$pid&ch=$channel&ver=${AppInfo.sdkVersion}"
        Logger2.debug(TAG, "request body:$jsonBody")
        return HttpUtil.httpPostSyncSafe(
            url,
            jsonBody.toString().toByteArray(Charsets.UTF_8),
            mapOf("Charset" to "UTF-8", "Content-Type" to "application/json")
        )
    }
}
