/*
 * Broadcasts each monitor event to every registered reporter in registration order; registering a
 * reporter equal to one already present is ignored.
 */
package com.baidu.adsdk.model

import com.baidu.adsdk.model.interfaces.IMonitorReport
import com.baidu.adsdk.model.interfaces.MonitorData

object MonitorReportHub : IMonitorReport {
    private val reports :MutableList<IMonitorReport> = mutableListOf()
    @JvmStatic
    fun register(report: IMonitorReport){
        val same = reports.find {
            it == report
        }
        when(same){
            null -> reports.add(report)
        }
    }
    override fun onMonitor(data: MonitorData) {
        // A reporter that throws stops delivery to the reporters after it.
        reports.forEach {
            it.onMonitor(data)
        }
    }
}
