/*
 * Handles a finished plugin download. A non-negative code means success: the file is checked
 * against its OtaPluginData, loaded into that version's ad_lib folder, and older plugin folders
 * are then pruned. A negative code deletes the version folder and raises the failure counter that
 * DownloadFuseUtils.isDownloadAllowed reads. Each branch reports its outcome through Reporter, and
 * both skip all work when the response carries no tag.
 */
package com.baidu.adsdk.plugin

import android.util.Log
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.delete
import com.baidu.adsdk.common.PrefsCache
import com.baidu.adsdk.common.SdkVersion
import com.baidu.adsdk.download.AdTaskResultHolder
import com.baidu.adsdk.report.Reporter
import com.baidu.adsdk.loader.PluginLoader
import java.io.File

internal val PluginDownloadCallback: (AdTaskResultHolder.Response) -> Unit = { downloadResult ->
    val status = downloadResult.code
    if (status >= 0) {
        Logger2.i("QueryPluginStrategy", "plugins download finish")
        downloadResult.tag?.let {
            // loadPlugins attaches the OtaPluginData as the tag; a tag of any other type throws
            // ClassCastException here.
            val otaData = it as OtaPluginData

            val verified = PluginQueryStrategy.verifyPluginApk(downloadResult.filePath, otaData)
            // On a mismatch nothing is loaded and no old plugins are removed.
            if (!verified) {
                Logger2.e(
                    "QueryPluginStrategy",
                    "download apk version is not match json version"
                )
                Reporter.reportDetail(
                    otaData.name, otaData.version,
                    "download apk version is not match json version"
                )
            } else {
                // 校验完成以后加载插件，并删除旧版本插件。
                val path =
                    PluginDirUtils.getAdLibPath(PluginQueryStrategy.ctx, SdkVersion(otaData.version))
                val ret = PluginLoader.load(downloadResult.filePath, File(path))
                // 3015 is sent after every load attempt; 3017 follows only when the load
                // succeeded.
                Reporter.report(
                    3015, false, 0, "suc_load",
                    Reporter.joinPair(otaData.name, otaData.version)
                )
                if (ret.isSucceeded) {
                    Reporter.report(
                        3017, false, 0, "suc_load",
                        Reporter.joinPair(otaData.name, otaData.version)
                    )
                } else {
                    // 上传失败日志
                    var msg = ret.message
                    if (msg.length > 120) { //防止日志过长
                        msg = msg.substring(0, 120)
                    }
                    Reporter.reportDetail(otaData.name, otaData.version, msg)
                }

                // Runs whether or not the load succeeded, leaving only the highest-version
                // directory.
                PluginDirUtils.cleanOldPlugins(PluginQueryStrategy.ctx) // 没有进行删除失败的处理
            }
        }
    } else {
        Logger2.w("QueryPluginStrategy", "plugins download failed:$status")
        downloadResult.tag?.let {
            val otaData = it as OtaPluginData
            val dir = PluginDirUtils.getPluginPath(PluginQueryStrategy.ctx, SdkVersion(otaData.version))
            val tmp =  File(dir)
            // 删除未完成的下载任务
            if (tmp.exists()) {
                // getPluginPath recreates the folder if it is absent, so this deletes the whole
                // version directory, including any partial file.
                delete(tmp.path)
                Logger2.w(
                    "QueryPluginStrategy",
                    " download failed: " + otaData.name + "+" + otaData.version
                )
                val id = "${otaData.name}+${otaData.version}"
                val downCount = PrefsCache.getInt("${id}_down", 0)
                // The count stops at 5. For example, 4 becomes 5 and logs once, and later failures
                // leave it at 5, the value isDownloadAllowed rejects.
                if (downCount < 5) {
                    val downCountNew = downCount + 1
                    PrefsCache.putInt("${id}_down", downCountNew)
                    if (downCountNew == 5) {
                        Log.e("DownloadFuseUtils", "${id}  fused!")
                    }
                }
            }

            val reason = "download fail : ${downloadResult.code}"
            Reporter.report(
                3016, false, 0, "detail",
                Reporter.joinPair(otaData.name, otaData.version),
                "reason", reason
            )
        }

    }
}
