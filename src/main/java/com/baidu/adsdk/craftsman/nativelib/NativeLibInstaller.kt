package com.baidu.adsdk.craftsman.nativelib

import android.content.Context
import android.util.Log
import com.baidu.adsdk.craftsman.reflect.ReflectionUtil

/**
 * Adds a plugin's ad_lib folder to the native library path of the app's class loader.
 */
object NativeLibInstaller {

    @JvmStatic
    fun install(context: Context, soPath: String): Boolean {
        return try {
            val pathList = ReflectionUtil.getField(context.classLoader, "pathList")!!
            ReflectionUtil.getMethod(pathList, "addNativePath", Collection::class.java)
                .invoke(pathList, listOf(soPath))
            true
        } catch (t: Throwable) {
            Log.w("CraftsMan", "install so failed: $t")
            false
        }
    }
}
