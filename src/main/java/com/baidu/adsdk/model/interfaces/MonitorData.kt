/*
 * Serializable record joining monitored ad data with optional play timing.
 */
package com.baidu.adsdk.model.interfaces

import java.io.Serializable

data class MonitorData(val monitorAdData: MonitorAdData, val monitorTime:MonitorTime?):Serializable
