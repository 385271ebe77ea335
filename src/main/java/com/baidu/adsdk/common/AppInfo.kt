/*
 * Holds process-wide app and device identity. init reads the debuggable flag and the
 * AD_SDK_VERSION meta-data, then folds the telephony device id, SIM serial and Android ID into a
 * UUID stored in deviceUuid. getMacAddress and getVersionName compute their value on first use and
 * keep it for later calls. In effect init runs once, because a non-empty deviceUuid makes any
 * later call return early.
 */
package com.baidu.adsdk.common

import com.baidu.common.log.Logger2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.UUID

object AppInfo {

    /**
     * init does not assign this, so it must be set from outside before anything reads it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appSid: String
    var sdkVersion = ""
        private set
    private var hasSdkVersion = false
    var mediaId: String? = null

    var deviceUuid = ""
        private set
    private var macAddress = ""
    private var versionName = ""
    var items: List<AdItem>? = null
    /**
     * 是否为测试环境
     */
    var isDebug = false
        private set

    /**
     *
     * 函数名：getDeviceId
     * 方法功能描述：获取设备唯一ID
     * @param context
     * @return deviceId
     *
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // On API 23 and later, a missing READ_PHONE_STATE grant returns an empty string at once,
        // skipping the "ddeviceid" fallback below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
        }

        // 获得设备D
        var id = ""
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            id = tm?.deviceId ?: ""
        } catch (e: Exception) {
            // If reading the telephony id throws, the Android ID is used instead.
            id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        // An empty id, from a missing TelephonyManager or a null deviceId, is replaced by the
        // fixed "ddeviceid", so a granted caller never gets an empty string.
        if (id.isEmpty()) {
            return "ddeviceid"
        }
        return id
    }

    /**
     *
     * 函数名：getSimSerialNumber
     * 方法功能描述：获取SIM唯一ID
     * @param context
     * @return
     *
     */
    @SuppressLint("HardwareIds")
    private fun getSimSerialNumber(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
        }

        // 获得SIM卡序列号
        var id: String? = null
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            id = tm?.simSerialNumber
        } catch (e: Exception) {
            Logger2.error("Utility", e.toString())
            id = "123456"
        }

        // Null, empty and failed lookups all collapse to the same "123456", so every such device
        // contributes the same hash in init.
        if (id == null || id.isEmpty()) {
            id = "123456"
        }
        return id
    }

    @SuppressLint("HardwareIds")
    fun init(context: Context) {
        // deviceUuid is written only at the end of init, so a non-empty value means a full earlier
        // pass completed.
        if (deviceUuid.isNotEmpty()) {
            return
        }
        try {
            val info = context.applicationInfo
            if (info != null) {
                isDebug = (ApplicationInfo.FLAG_DEBUGGABLE and info.flags) != 0
            }
            Logger2.info("Utility", "applicaionid : " + context.packageName)
            val appinfo = context.getPackageManager()?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (appinfo != null) {
                // An empty AD_SDK_VERSION leaves hasSdkVersion false and sdkVersion empty.
                sdkVersion = appinfo.metaData.getString("AD_SDK_VERSION", "")
                if (sdkVersion.isNotEmpty()) {
                    hasSdkVersion = true
                    Logger2.info("Utility", "sdk version : $sdkVersion")
                }
            }
        } catch (e: Exception) {
            Logger2.error("Utility", e.toString())
        }

        val device_id = getDeviceId(context)
        val iccid = getSimSerialNumber(context)
        var androidId = ""
        try {
            androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            Logger2.error("Utility", e.toString())
        }

        // The device id hash fills the high 32 bits and the ICCID hash the low 32, for example
        // hashes 1 and 2 give 0x0000000100000002.
        val longId = device_id.hashCode().toLong() shl 32 or iccid.hashCode().toLong()
        // The Android ID hash forms the most significant half of the UUID and longId the least, so
        // the same three ids always produce the same string.
        deviceUuid = UUID(androidId.hashCode().toLong(), longId).toString()
    }

    fun getMacAddress(ctx: Context): String {
        if (macAddress.isNotEmpty()) {
            return macAddress
        }
        // A set mediaId wins over the hardware MAC from DeviceInfo, and once this is non-empty it
        // is returned forever, so later changes to mediaId are not seen.
        macAddress = mediaId ?: DeviceInfo.getMacAddress(ctx)
        return macAddress
    }

    fun getVersionName(ctx: Context): String {
        // A failed lookup or null versionName leaves this empty, so the next call tries again.
        if (versionName.isEmpty()) {
            try {
                val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                if (info != null) {
                    versionName = info.versionName ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return versionName
    }
}
