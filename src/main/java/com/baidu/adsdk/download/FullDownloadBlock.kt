/*
 * Downloads the whole file through ExpiryHandler under a maxFileSize time limit. When the limit
 * expires, it throws a -17 DownloadException to the caller, and nothing here catches errors.
 */
package com.baidu.adsdk.download

import com.baidu.adsdk.common.error.ErrorCodes
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 下载整个文件
 */
internal class FullDownloadBlock(
    val downloader: DownloadTask
){

    suspend operator fun invoke() {
        // 如果下载时间大于配置的MaxFileSize（类型：毫秒）
        val time = withTimeoutOrNull(downloader.maxFileSize) {
            ExpiryHandler(this, this@FullDownloadBlock).invoke()
        }
        // 超时处理
        if (time == null) {
            throw DownloadTask.DownloadException(
                -17,
                ErrorCodes.getMessage(-17)
            )
        }
    }
}
