package com.baidu.adsdk.common

import com.baidu.adsdk.saferequest.HttpResponse
import com.baidu.adsdk.saferequest.HttpUtil

/**
 * Asks the update server for one kind of update ([tag]: "plugins", "uploadzips") for this channel
 * and SDK version; [configId] names the server's service (8999/9001, or 9000/9002 for demo
 * channels) and [headers] describe the device.
 */
object HttpClient {
    /** Address of the update server (a setting; tests point it at this machine). */
    var server = "http://127.0.0.1:8999"

    @JvmStatic
    fun request(configId: Int, tag: String, channel: String, version: String, headers: Map<String, String>): HttpResponse =
        HttpUtil.httpPostSyncSafe("$server/$tag?id=$configId&channel=$channel&version=$version", ByteArray(0), headers)
}
