/*
 * Downloads the whole file for the owner's downloader in the scope's coroutine context, then
 * returns a non-null marker.
 */
package com.baidu.adsdk.download

import kotlinx.coroutines.CoroutineScope

/**
 * 下载整个文件
 */
internal class ExpiryHandler(
    private val scope: CoroutineScope,
    private val owner: FullDownloadBlock
) {

    suspend operator fun invoke(): String {
        DownloadTask.downloadWhole(owner.downloader, scope.coroutineContext)
        return "Done"
    }
}
