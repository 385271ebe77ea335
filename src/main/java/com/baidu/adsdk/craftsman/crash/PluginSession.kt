package com.baidu.adsdk.craftsman.crash

import android.content.Context
import com.baidu.adsdk.common.SdkConfig
import com.baidu.libplfuse.FuseUtils
import java.io.File

/**
 * One plugin apk under the crash fuse: its package, version and label, and the libplfuse
 * FuseUtils that keeps its Java crash state (prefs) and native crash log. With reset true the
 * stored crash state is wiped first.
 */
class PluginSession(context: Context, apkPath: String, reset: Boolean) {
    private val info = context.packageManager.getPackageArchiveInfo(apkPath, 0)
    val pluginName: String = info?.packageName ?: File(apkPath).nameWithoutExtension
    val version: String = info?.versionName ?: ""
    val pluginLabel: String = info?.applicationInfo?.nonLocalizedLabel?.toString() ?: pluginName
    val processName: String = SdkConfig.getCurrentProcessName()
    @Suppress("DEPRECATION")
    val fuse = FuseUtils(context, pluginName, version, info?.versionCode ?: 0, reset, true)
    val nativeCrashPath: String? get() = fuse.logPath
    val prefStore get() = fuse.prefStore

    fun isNativeCrashFused(): Boolean = fuse.checkNativeCrash()
}
