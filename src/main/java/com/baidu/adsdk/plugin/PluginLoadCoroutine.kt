/*
 * Submits one resumable download task for each OtaPluginData, targeting that version's plugin
 * directory.
 */
package com.baidu.adsdk.plugin

import android.content.Context
import com.baidu.adsdk.common.SdkEnv
import com.baidu.adsdk.common.SdkVersion
import com.baidu.adsdk.download.MediaDownloader
import java.io.File
import java.lang.ref.WeakReference

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun loadPlugins(
    data: List<OtaPluginData>,
    context: Context
) {
    data.forEach {
        val dir = PluginDirUtils.getPluginPath(context, SdkVersion(it.version))
        // The substring keeps the leading slash, so a/b/p.apk gives /p.apk. A url without "/"
        // makes lastIndexOf return -1, and substring then throws.
        val fileName =
            it.url.substring(it.url.lastIndexOf("/"))
        // The tag carries the OtaPluginData on to the callback; blockSize is 2 MiB (2 × 1024 ×
        // 1024 bytes).
        val request = MediaDownloader.Task(
            url = it.url,
            md5 = it.md5,
            targetName = dir + File.separator + fileName,
            callback = WeakReference(PluginQueryStrategy.installCallback),
            tag = it,
            sessionId = SdkEnv.generateId(),
            isSupportBreakPoint = true,
            blockSize = 2097152
        )
        MediaDownloader.submit(request)
    }
}
