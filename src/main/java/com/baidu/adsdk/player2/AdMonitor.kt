/*
 * Contract for a monitor bound to ad data that takes a callback and capturer, shows a progress
 * view, and receives status and size updates.
 */
package com.baidu.adsdk.player2

import android.view.View
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IMonitorCallback

interface AdMonitor {
    fun bindAd(adData: AdData)
    fun unbindAd(adData: AdData)

    fun setMonitorCallback(callback: IMonitorCallback?)
    fun setCaptureListener(listener: MonitorCapturer)

    fun showMonitorView(playedTime: Int, totalTime: Int, playView: View, adPosition: Int)

    fun notifyStatus(status: Int)
    fun notifySize(width: Int, height: Int)
}
