/*
 * Decides how a download starts: an empty URL cancels it, an existing temp file with break-point
 * support resumes it, a target file whose MD5 matches reports success without fetching, and
 * anything else starts a fresh download. Each call ends in exactly one of these outcomes.
 */
package com.baidu.adsdk.download

import com.baidu.adsdk.common.equalsIgnoreCase
import com.baidu.adsdk.common.md5OfFile
import com.baidu.adsdk.saferequest.ErrorMsg
import com.baidu.common.log.Logger2
import java.io.File

/**
 * 开始下载
 */
internal class BeginDownload(
    private val downloader: DownloadTask
){

    suspend operator fun invoke() {
        Logger2.log("Gasoline", "begin in gasolineDispatcher")

        if (downloader.url.isEmpty()) {
            downloader.cancelDownload()
            return
        }

        if (downloader.supportsBreakPoint) {
            // 判断文件是否存在
            val tmpFile = File(downloader.tmpPath)
            if (tmpFile.exists() && tmpFile.isFile) {
                downloader.resumeDownload()
                Logger2.log("Gasoline", "return beginDownloadFromBreakPoint")
                return
            }
        }
        // 判断是否已经下载过了
        val targetFile = File(downloader.targetPath)
        // An empty md5 skips this check, so an existing target file is then neither reused nor
        // deleted before beginDownload.
        if (targetFile.exists() && downloader.md5.isNotEmpty()) {
            if (equalsIgnoreCase(md5OfFile(targetFile), downloader.md5)) {
                downloader.onDownloadSuccess(ErrorMsg.SUCCESS_HAD_DOWNLOADED, downloader.targetPath, "had downloaded")
                return
            }
            // 文件已存在但md5不匹配，需重新下载
            targetFile.delete()
        }
        downloader.beginDownload()
    }
}
