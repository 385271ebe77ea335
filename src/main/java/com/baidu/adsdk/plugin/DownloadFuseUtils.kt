/*
 * Counts download failures per id in PrefsCache and caches the host app's version name. The
 * counter under "<id>_down" is raised by PluginDownloadCallback, and downloads stay allowed while
 * it is below 5.
 */
package com.baidu.adsdk.plugin

import android.content.Context
import android.util.Log
import com.baidu.adsdk.common.PrefsCache

internal object DownloadFuseUtils {

    var needReset = false
    private val resetKeys = HashSet<String>()
    private var versionName = ""

    fun isDownloadAllowed(id: String): Boolean{
        val downCount = PrefsCache.getInt("${id}_down", 0)
        return downCount < 5
    }

    fun resetFuse(id: String){
        // resetKeys lives only in memory, so each id is zeroed at most once per process.
        if (resetKeys.contains(id)){
            return
        }
        resetKeys.add(id)
        Log.i("DownloadFuseUtils", "reset $id")
        PrefsCache.putInt("${id}_down",  0)
    }

    fun getHostVersion(context: Context): String{
        // An empty result is not cached, so a failed lookup is retried on the next call.
        if (!versionName.isEmpty()){
            return versionName
        }
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info?.versionName?.let {
                versionName = it
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return versionName
    }
}
