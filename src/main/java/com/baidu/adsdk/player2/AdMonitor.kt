package com.baidu.adsdk.player2

import android.view.View
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IMonitorCallback

interface AdMonitor {
    fun bindAd(adData: AdData)
    fun unbindAd(adData: AdData)

    fun setMonitorCallback(callback: IMonitorCallback?)
    fun setCaptureListener(listener: MonitorCapturer)

    fun showMonitorView(renderedWidth: Int, renderedHeight: Int, trackStatView: View, visibilityDelayParam: Int)

    fun notifyStatus(status: Int)
    fun notifySize(width: Int, height: Int)
}
