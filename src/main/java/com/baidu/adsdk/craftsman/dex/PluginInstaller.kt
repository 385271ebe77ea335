package com.baidu.adsdk.craftsman.dex

import android.content.Context
import android.util.Log
import com.baidu.adsdk.common.SdkVersion
import com.baidu.adsdk.craftsman.plugin.PluginLoader
import com.baidu.adsdk.craftsman.reflect.ReflectionUtil
import java.io.File

/**
 * Adds a plugin apk's dex to the app's class loader (BaseDexClassLoader's pathList), so its
 * classes resolve through context.classLoader.
 */
object PluginInstaller {

    @JvmStatic
    fun install(context: Context, version: SdkVersion, apkPath: String): Boolean {
        return try {
            val optDir = File(PluginLoader.getPluginDir(context, version), "odex").apply { mkdirs() }
            val pathList = ReflectionUtil.getField(context.classLoader, "pathList")!!
            ReflectionUtil.getMethod(pathList, "addDexPath", String::class.java, File::class.java)
                .invoke(pathList, apkPath, optDir)
            true
        } catch (t: Throwable) {
            Log.w("CraftsMan", "install dex failed: $t")
            false
        }
    }
}
