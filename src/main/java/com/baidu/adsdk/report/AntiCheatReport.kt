package com.baidu.adsdk.report

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.baidu.adsdk.common.DeviceInfo

/**
 * Holds a Context statically; init must run before any getter or the lateinit throws.
 */
@SuppressLint("StaticFieldLeak")
internal object AntiCheatReport {

    private lateinit var ctx: Context
    /**
     * Stays 0 until the first signal callback arrives.
     */
    private var signalLevel = 0
    
    /**
     * The listener is registered on every call; a missing TelephonyManager skips it silently.
     */
    fun init(context: Context) {
        ctx = context
        //监听信号变化
        val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        tm?.listen(SignalStrengthListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }
    
    fun setSignalLevel(level: Int) {
        signalLevel = level
    }
    
    fun getWiredMac(): String = DeviceInfo.getEthMacAddress()
    
    fun getWifiMac(): String = DeviceInfo.getWlanMacAddress(ctx)

    fun getInstalledApps(): String {
        val packs = ctx.packageManager.getInstalledPackages(0)
        // Builds "package+label" entries joined by ";"; an empty list gives "".
        return packs.fold("") { acc: String, pack ->
            return@fold acc + (if (acc.isNotEmpty()) ";" else "") + "${pack.packageName}+${pack.applicationInfo?.loadLabel(ctx.packageManager)}"
        }
    }

    val cpuAbi: String
        get() = if (Build.VERSION.SDK_INT < 21) {
            @Suppress("DEPRECATION")
            Build.CPU_ABI
        } else {
            // First entry is the preferred ABI.
            Build.SUPPORTED_ABIS[0]
        }


    fun getSignal4g() : String {
        return signalLevel.toString()
    }
    
    @SuppressLint("WifiManagerPotentialLeak")
    fun getWifiSignal(): String {
        val wm = ctx.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val ci = wm?.connectionInfo
        if (ci != null) {
            // Scales RSSI to 0..99.
            return WifiManager.calculateSignalLevel(ci.rssi, 100).toString()
        }
        return "0"
    }

    fun getScreenBrightness(): String {
        return try {
            // 取值范围为0~255
            "${Settings.System.getInt(ctx.contentResolver, Settings.System.SCREEN_BRIGHTNESS) * 100 / 255}"
        } catch (e: Exception) {
            "0"
        }
    }

    fun getBatteryLevel(): String {
        // A null receiver reads the sticky battery broadcast without registering.
        val battery = ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // EXTRA_LEVEL is raw, not scaled by EXTRA_SCALE.
        return battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)?.toString() ?: "0"
    }

}
