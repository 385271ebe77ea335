/*
 * Reads the parent's current start and end values and downloads that byte range for the block
 * index in the scope's coroutine context.
 */
package com.baidu.adsdk.download

import kotlinx.coroutines.CoroutineScope

/**
 * 下载一个块
 */
internal class BlockErrorReporter(
    private val scope: CoroutineScope,
    private val parent: BlockDownloadTimeout
) {

    suspend operator fun invoke(): String {
        parent.owner.downloader.run {
            val start: Int = parent.start.element
            val end: Int = parent.end.element

            DownloadTask.downloadRange(this, scope.coroutineContext, parent.blockIndex, start, end)
        }
        // This non-null result tells withTimeoutOrNull that the block finished.
        return "Done"
    }
}
