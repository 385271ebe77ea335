/*
 * Runs one block's range download under a time limit taken from the downloader's maxFileSize. Any
 * failure, including a -17 DownloadException on timeout, is stored in the owner's shared error
 * reference instead of being thrown.
 */
package com.baidu.adsdk.download

import com.baidu.adsdk.common.error.ErrorCodes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 下载一个块
 */
internal class BlockDownloadTimeout(
    val owner: ResumeDownloadBlock,
    val blockIndex: Int,
    val start: Ref.IntRef,
    val end: Ref.IntRef
) {
    suspend operator fun invoke() {
        try {
            val time = withTimeoutOrNull(owner.downloader.maxFileSize) {
                BlockErrorReporter(this, this@BlockDownloadTimeout).invoke()
            }
            // A null result means the time limit expired before the block finished.
            if (time == null) {
                throw DownloadTask.DownloadException(
                    -17,
                    ErrorCodes.getMessage(-17)
                )
            }
        } catch (throwable: Throwable) {
            owner.error.element = throwable
        }
    }
}
