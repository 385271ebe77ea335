/*
 * Manages the on-disk layout filesDir/ad_plugins/<version>/ad_lib for downloaded plugins. The path
 * getters create missing directories as a side effect. Listing scans the version-named
 * subdirectories and sorts them ascending. Both getLatestPlugin and cleanOldPlugins rely on that
 * order, so the highest version is the one returned and the one kept.
 */
package com.baidu.adsdk.plugin

import android.content.Context
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.delete
import com.baidu.adsdk.common.SdkVersion
import java.io.File

internal object PluginDirUtils {
    private const val DIR_PLUGIN_ROOT = "ad_plugins"
    private const val DIR_PLUGIN_JAR = "ad_lib"
    private const val TAG = "QueryPluginStrategy"
    /**
     * Set once by getPluginRoot; later calls return it without checking that the directory still
     * exists.
     */
    private var cachedRoot = ""

    // 按照版本号拼装插件目录
    fun getPluginPath(context: Context, version: SdkVersion): String {
        val root = getPluginRoot(context)
        val pluginDir = File(root, version.toString())
        if (!pluginDir.exists()) {
            pluginDir.mkdirs()
        }
        return pluginDir.absolutePath
    }

    // 获取最新插件
    fun getLatestPlugin(context: Context): PluginPathInfo? {
        val plugins: List<PluginPathInfo> = listPlugins(context)
        return if (plugins.isEmpty()) {
            null
        } else {
            // The list is sorted ascending, so the last entry is the highest version.
            plugins.last()
        }
    }

    //获取ad_plugins路径
    private fun getPluginRoot(context: Context): String {
        if (cachedRoot.isNotEmpty()) {
            return cachedRoot
        }
        val filesDir = context.filesDir
        val pluginsDir = File(filesDir.absolutePath, DIR_PLUGIN_ROOT)
        if (!pluginsDir.exists()) {
            pluginsDir.mkdirs()
        }
        cachedRoot = pluginsDir.absolutePath
        return cachedRoot
    }

    // 获取所有下载好的插件包
    private fun listPlugins(context: Context): MutableList<PluginPathInfo> {
        val pluginRoot = getPluginRoot(context)
        val result: MutableList<PluginPathInfo> = mutableListOf()
        // walk().maxDepth(1) yields the root itself plus its direct children; only directories
        // whose names match the version pattern are kept.
        File(pluginRoot).walk().maxDepth(1).filter(DirectoryFilter).filter(PluginNameFilter)
            .forEach {
                val version = SdkVersion(it.name)
                val path = it.absolutePath
                // Calling getAdLibPath here creates each version's ad_lib folder if it is missing.
                val jarPath = getAdLibPath(context, version)
                val info = PluginPathInfo(version, path, jarPath)
                result.add(info)
                Logger2.d(TAG, "add it.name is ${it.name},it.absolutePath is ${it.absolutePath}")
            }
        //  插件在这里按版本号递增排序
        if (result.size > 1) {
            result.sortWith(PluginVersionComparator())
        }
        return result
    }

    fun getAdLibPath(context: Context, version: SdkVersion): String {
        val adLibDir = File(getPluginPath(context, version), DIR_PLUGIN_JAR)
        if (!adLibDir.exists()) {
            adLibDir.mkdirs()
        }
        return adLibDir.absolutePath
    }

    // 删除旧版本
    fun cleanOldPlugins(context: Context) {
        // 本地的apk按版本号递增排列
        val plugins: MutableList<PluginPathInfo> = listPlugins(context)
        // With zero or one plugin there is no older version to remove.
        if (plugins.isEmpty() || plugins.size == 1) {
            Logger2.d(
                TAG,
                "plugins is empty or size is one"
            )
        } else {
            val maxIndex = plugins.size - 1
            // Example: versions 1.0, 1.2 and 2.0 give maxIndex 2, so 1.0 and 1.2 are deleted and
            // 2.0 stays.
            for (i in 0 until maxIndex) {
                Logger2.i(TAG, "delete ${plugins[i].version}, path : ${plugins[i].path}")
                delete(plugins[i].path)
            }
        }
    }
}
