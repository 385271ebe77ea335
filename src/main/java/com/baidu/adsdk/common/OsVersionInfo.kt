package com.baidu.adsdk.common

import android.os.Build

/**
 * The device's Android release, as sent to the SDK's servers.
 */
object OsVersionInfo {
    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE
}
