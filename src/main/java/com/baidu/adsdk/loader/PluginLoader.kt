package com.baidu.adsdk.loader

import android.os.Build
import java.io.File
import java.util.zip.ZipFile

/**
 * Unpacks a downloaded plugin apk's native libraries (lib/ABI/ *.so, for the first ABI of the
 * device that the apk carries) into the plugin's ad_lib folder.
 */
object PluginLoader {

    class Result(val isSucceeded: Boolean, val message: String)

    @JvmStatic
    fun load(apkPath: String, libDir: File): Result {
        return try {
            ZipFile(apkPath).use { zip ->
                val libs = zip.entries().toList().filter { it.name.startsWith("lib/") && it.name.endsWith(".so") }
                // Goes through the ABIs in the device's order of preference; null when no ABI
                // folder in the apk matches, and then no entry is copied.
                val abi = Build.SUPPORTED_ABIS.firstOrNull { abi -> libs.any { it.name.startsWith("lib/$abi/") } }
                libDir.mkdirs()
                // The folder path is dropped, so each library lands in libDir under its base name,
                // overwriting a file of the same name.
                libs.filter { it.name.startsWith("lib/$abi/") }.forEach { entry ->
                    zip.getInputStream(entry).use { input ->
                        File(libDir, entry.name.substringAfterLast('/')).outputStream().use { input.copyTo(it) }
                    }
                }
            }
            Result(true, "")
        } catch (e: Exception) {
            // Any failure, such as a missing or corrupt apk or a write error, is returned as a
            // result rather than thrown.
            Result(false, e.toString())
        }
    }
}
