/*
 * Single callback that receives a MonitorData record to report.
 */
package com.baidu.adsdk.model.interfaces

interface IMonitorReport {
    fun onMonitor(data: MonitorData)
}
