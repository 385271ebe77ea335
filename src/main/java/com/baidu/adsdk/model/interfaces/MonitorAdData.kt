/*
 * Serializable wrapper adding device, app and mutable monitor-key strings to AdData.
 */
package com.baidu.adsdk.model.interfaces

import java.io.Serializable

data class MonitorAdData(val adData: AdData, val deviceId: String? = "", val appId: String? = "", var monitorInfoKey: String? = ""):Serializable
