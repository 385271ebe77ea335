/*
 * Finds plugin packages under filesDir/ad_plugins, where each subdirectory whose name passes
 * PluginDirNameFilter holds one version. listPlugins returns these versions sorted, and for each
 * it makes sure an ad_lib folder exists for native libraries. listPluginInfos then lists the APK
 * files directly inside one version directory. The base directory path is cached after the first
 * lookup.
 */
package com.baidu.adsdk.craftsman.plugin

import android.content.Context
import com.baidu.adsdk.common.SdkVersion as PluginVersion
import java.io.File

object PluginLoader {

    @JvmField
    var pluginRoot: String = ""

    private var baseDir: String = ""


    @JvmStatic
    fun getPluginDir(context: Context, version: PluginVersion): String {
        // Creates the directory when it is missing and ignores the result of mkdirs.
        return File(getBaseDir(context), version.toString()).apply {
            if (!exists()) {
                mkdirs()
            }
        }.absolutePath
    }


    @JvmStatic
    private fun getBaseDir(context: Context): String {
        // After the first call, the cached path is returned without touching the file system.
        if (baseDir.isNotEmpty()) return baseDir
        baseDir = File(context.filesDir.absolutePath, "ad_plugins").apply {
            if (!exists()) {
                mkdirs()
            }
        }.absolutePath
        return baseDir
    }


    @JvmStatic
    fun listPlugins(context: Context): List<PluginPathInfo> {
        // With maxDepth(1), the walk also yields the base directory itself, so the name filter
        // decides whether it is kept.
        return File(getBaseDir(context)).walk()
                .maxDepth(1)
                .filter(IsDirectoryFilter)
                .filter(PluginDirNameFilter)
                .map {
                    val version = PluginVersion(it.name)
                    val soPath = getPluginDir(context, version)
                    val soPathFile = File(soPath, "ad_lib")
                    if (!soPathFile.exists()) {
                        soPathFile.mkdirs()
                    }
                    PluginPathInfo(version, it.absolutePath, soPathFile.absolutePath)
                }
                .toMutableList()
                .apply {
                    // Sorts in ascending version order, and CraftsMan.loadPlugins picks the last
                    // element.
                    if (size > 1) sortWith(PluginPathInfoComparator())
                }
    }

    @JvmStatic
    fun listPluginInfos(pluginPath: PluginPathInfo): List<PluginInfo> =
            File(pluginPath.path).let {
                val version = PluginVersion(it.name)
                // Uses only top-level .apk files. Every entry gets the version parsed from the
                // directory name.
                it.walk()
                        .maxDepth(1)
                        .filter(IsFileFilter)
                        .filter(ApkFileFilter)
                        .map { PluginInfo(it.name, version, it.absolutePath) }
                        .toList()
            }
}
