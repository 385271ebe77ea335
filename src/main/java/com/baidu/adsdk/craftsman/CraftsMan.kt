/*
 * Loads ad plugins from the last plugin version directory that PluginLoader lists. For each APK
 * there, it checks the signature, opens a PluginSession and reads the native and Java crash-fuse
 * flags. Only when neither fuse is set does it start the plugin, install its dex and native
 * libraries, keep the session and report the outcome. The object's init block loads the craftsman
 * native library first, because CraftsMan is initialized on first access, before loadPlugins runs.
 * nativeReady records whether that native setup succeeded.
 */
package com.baidu.adsdk.craftsman

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import com.baidu.adsdk.plugin.DownloadFuseUtils
import com.baidu.adsdk.craftsman.crash.PluginSession
import com.baidu.libplfuse.PrefStore
import com.baidu.adsdk.craftsman.dex.PluginInstaller
import com.baidu.adsdk.craftsman.nativelib.NativeLibInstaller
import com.baidu.adsdk.craftsman.signature.SignatureVerifier
import com.baidu.adsdk.craftsman.plugin.PluginLoader
import com.baidu.adsdk.craftsman.report.pluginKey
import com.baidu.adsdk.craftsman.report.reportCache
import com.baidu.adsdk.craftsman.report.reportEvent

object CraftsMan {

    /**
     * Set to true as soon as any plugin passes the fuse check, before the install results are
     * known.
     */
    private var pluginLoaded = false

    /**
     * Holds only the sessions of plugins that passed both fuse checks, and adds each one after its
     * install attempts.
     */
    @SuppressLint("StaticFieldLeak")
    private val sessions = ArrayList<PluginSession>()

    private external fun untiPreverified(clazz: Class<Any>)

    private external fun init(level: Int)

    private external fun setNativeCrash(nativeCrashFilePath: String)


    @JvmStatic
    fun loadPlugins(context: Context) {
        // listPluginInfos runs once, on the last entry of the list. listPlugins sorts that list by
        // version, so the last entry is the greatest version in that order. If the list is empty,
        // nothing loads.
        PluginLoader.listPlugins(context).lastOrNull()?.let { pathInfo ->
            PluginLoader.listPluginInfos(pathInfo).forEach {
                Log.i("CraftsMan", "plugininfo : $it")
                //插件签名校验
                if (!SignatureVerifier.verify(context, it.path)) {
                    Log.w("CraftsMan", "sign apk is not match")
                    // Skips only this APK, and the loop goes on with the next file in the same
                    // directory.
                    return@forEach
                }
                val pluginSession = PluginSession(context.applicationContext, it.path, DownloadFuseUtils.needReset)
                val nativeCrashFilePath = pluginSession.nativeCrashPath
                if (nativeCrashFilePath != null && nativeReady) {
                    setNativeCrash(nativeCrashFilePath)
                }
                //检查Native 和 Java 熔断
                val nativeLibFuse = pluginSession.isNativeCrashFused()
                val prefStore = pluginSession.prefStore
                // Java fuse: libplfuse's CrashHandler sets CRASH_FUSED at the fifth recorded crash.
                val javaLibFuse = prefStore[PrefStore.PrefKey.CRASH_FUSED, false]
                Log.d("CrashFuseUtils", "java crash fuse statues :$javaLibFuse,native crash fuse status :$nativeLibFuse")
                // The plugin can start only if both fuse flags are false.
                val canStart = if (nativeLibFuse || javaLibFuse) false else true

                // 判断能否启动
                if (canStart) {
                    Log.d("CrashFuseUtils", "${pluginSession.processName} + ${pluginSession.version} + ${pluginSession.pluginName} + " +
                            "${pluginSession.pluginLabel} can start")
                    pluginSession.fuse.startPlugin()
                }

                // 可以启动时安装插件
                if (canStart) {
                    val installDexResult = PluginInstaller.install(context, pathInfo.version, it.path)
                    pluginLoaded = true
                    val installNativeResult = NativeLibInstaller.install(context, pathInfo.soPath)
                    sessions.add(pluginSession)
                    val pn = it.name
                    val pv = pluginSession.version
                    Log.w("CraftsMan", "installDexResult : $installDexResult installNativeResult : $installNativeResult")
                    // If both installs fail, the dex failure is reported, because it is checked
                    // first.
                    if (installDexResult && installNativeResult) {
                        reportEvent(3019, "pn", pluginKey(pn, pv))
                    } else if (!installDexResult) {
                        reportEvent(3020, "detail", pluginKey(pn, pv), "reason", "load dex fail")
                    } else if (!installNativeResult) {
                        reportEvent(3020, "detail", pluginKey(pn, pv), "reason", "load so fail")
                    }
                    // Records the version under the APK file name for every started plugin,
                    // whatever the install results were.
                    reportCache()[it.name] = "${it.version}"
                } else {
                    // 统计不能启动的情况
                    reportEvent(3022, "detail", pluginKey(it.name,
                            pluginSession.version))
                }
            }
        }
    }

    @JvmField
    var initialized = false

    /** Set once the native library is loaded and set up; loadPlugins calls it only then. */
    private var nativeReady = false

    /**
     * Any Throwable, including a failure to load the library, is caught and only printed, so
     * nativeReady stays false. If a later step throws, the steps before it have already run.
     */
    init {
        try {
            System.loadLibrary("craftsman")
            init(Build.VERSION.SDK_INT)
            untiPreverified(CraftsMan::class.java as Class<Any>)
            untiPreverified(PluginLoader::class.java as Class<Any>)
            // Top-level declarations in ReportCache.kt compile into the file-facade class
            // ReportCacheKt, which has no Kotlin class literal, so it is looked up by name.
            untiPreverified(Class.forName("com.baidu.adsdk.craftsman.report.ReportCacheKt") as Class<Any>)
            nativeReady = true
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Calls the native method only on API levels below Lollipop. On newer devices it does nothing.
     */
    fun preverifyIfNeeded(clazz: Class<Any>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            untiPreverified(clazz)
        }
    }

    /**
     * 是否已开始安装插件
     */
    @JvmStatic
    fun getPluginLoaded(): Boolean {
        return pluginLoaded
    }

}
