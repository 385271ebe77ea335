package com.baidu.adsdk.craftsman.signature

import android.content.Context
import android.content.pm.PackageManager
import java.util.jar.JarFile

/**
 * A plugin apk passes only when it is signed and its signing certificates are those of the host app.
 */
object SignatureVerifier {

    @JvmStatic
    fun verify(context: Context, apkPath: String): Boolean {
        return try {
            @Suppress("DEPRECATION")
            val host = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                .signatures?.map { it.toCharsString() }?.toSet().orEmpty()
            val plugin = HashSet<String>()
            JarFile(apkPath, true).use { jar ->
                for (entry in jar.entries()) {
                    if (entry.isDirectory || entry.name.startsWith("META-INF/")) continue
                    // Certificates of an entry are known only once it has been read to its end.
                    jar.getInputStream(entry).use { it.readBytes() }
                    val certs = entry.certificates ?: return false
                    certs.forEach { plugin.add(android.content.pm.Signature(it.encoded).toCharsString()) }
                }
            }
            plugin.isNotEmpty() && plugin == host
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
