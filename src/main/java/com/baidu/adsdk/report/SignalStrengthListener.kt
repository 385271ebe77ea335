package com.baidu.adsdk.report

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import com.baidu.common.log.Logger2

/**
 * 信号强度监听器
 */
internal class SignalStrengthListener : PhoneStateListener() {
    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        if (signalStrength == null) return
        try {
            // Below M, getLevel is reached by reflection; a missing method is caught and the level
            // stays unchanged.
            val level = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                signalStrength.level
            } else {
                val method = signalStrength.javaClass.getMethod("getLevel")
                method.invoke(signalStrength) as Int
            }
                AntiCheatReport.setSignalLevel(level)
        } catch (e: Exception) {
            Logger2.warn("", e.toString())
        }
    }
}
