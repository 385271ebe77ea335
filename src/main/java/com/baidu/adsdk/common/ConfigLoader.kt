package com.baidu.adsdk.common

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state of the device for the SDK's reports and upload loops.
 */
@SuppressLint("StaticFieldLeak")
object ConfigLoader {
    const val TYPE_NONE = 0
    const val TYPE_MOBILE = 1
    const val TYPE_WIFI = 998
    const val TYPE_ETHERNET = 999

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /**
     * The active connection: TYPE_ETHERNET, TYPE_WIFI, TYPE_MOBILE, or TYPE_NONE when there is
     * none or init has not run.
     */
    @Suppress("DEPRECATION")
    fun networkType(): Int {
        val info = connectivity(appContext ?: return TYPE_NONE)?.activeNetworkInfo
        if (info == null || !info.isConnected) return TYPE_NONE
        return when (info.type) {
            ConnectivityManager.TYPE_ETHERNET -> TYPE_ETHERNET
            ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
            else -> TYPE_MOBILE
        }
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        connectivity(context)?.activeNetworkInfo?.isConnected == true

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
