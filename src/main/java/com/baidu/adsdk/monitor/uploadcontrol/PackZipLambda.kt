/*
 * Packs the owner's collected file paths into a new zip, then records the zip's absolute path
 * together with the owner's monitor data in the zip index.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import android.content.Context
import com.baidu.common.log.Logger2
import com.baidu.adsdk.report.Reporter
import java.io.File

internal class PackZipLambda(
    private val owner: CacheZip,
    private val context: Context
) {
    fun run() {
        var zipPath = ""
        // The name has the form <current millis>_<ad md5>, and ZipPacker appends .zip to it.
        val zipName = "${System.currentTimeMillis()}_${owner.monitorData!!.monitorAdData.adData.md5}"
        try {
            zipPath = ZipPacker.packZip(context, zipName, owner.pathList)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // resetState runs whether packing returned normally or threw.
            owner.resetState()
        }

        val searchKey = owner.monitorData?.monitorAdData?.adData?.searchKey ?: ""

        // When packing throws, zipPath keeps its empty start value, so this branch reports the
        // failure.
        if (zipPath.isBlank()) {
            Logger2.e("CacheZip", "zipPath is blank!!")
            Reporter.reportSearchError("pack zip fail", searchKey)
            return
        }

        val file = File(zipPath)
        if (!file.exists()) {
            Reporter.reportSearchError("pack zip fail", searchKey)
            return
        }

        Logger2.d("CacheZip", "path : ${file.absolutePath}, monitorData : ${owner.monitorData}")

        RecordZipFileHelper.putRecord(file.absolutePath, owner.monitorData!!)
    }
}
