/*
 * Resumes a break-point download from the block count, file length and per-block positions saved
 * in breakPointStore, and fetches each block's remaining range in order. Each block runs through
 * BlockDownloadTimeout, which records failures in the shared error reference, so later blocks
 * still run.
 */
package com.baidu.adsdk.download

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 从断点继续下载各个块
 */
internal class ResumeDownloadBlock(
    val downloader: DownloadTask,
    val error: Ref.ObjectRef<Throwable?>
) {

    suspend operator fun invoke() {
        downloader.apply {
            setStartTime(System.currentTimeMillis())
            val blockNum = breakPointStore!!.prefs.getInt("blockNum", 0)
            status = breakPointStore!!.prefs.getInt("fileLength", 0)
            for (i in 0 until blockNum) {
                // A saved value of 0, or a missing one, becomes -1 and restarts the block at its
                // chunk start. A saved 151 in block 1 with chunkSize 100 resumes at byte 150.
                val fromByte = Ref.IntRef()
                // 读取持久化数据，获取断点位置
                fromByte.element = breakPointStore!!.prefs.getInt(i.toString(), 0) - 1
                // 如果fromByte为-1，从块的起始位置开始
                if (fromByte.element == -1) {
                    fromByte.element = chunkSize * i
                }
                val toByte = Ref.IntRef()
                toByte.element = chunkSize * (i + 1) - 1
                if (i + 1 == blockNum) {
                    toByte.element = status - 1
                }
                // Blocks whose remaining range is empty are not fetched; a single byte still is.
                if (toByte.element - fromByte.element >= 0) {
                    // 逐块顺序下载
                    coroutineScope {
                        BlockDownloadTimeout(this@ResumeDownloadBlock, i, fromByte, toByte).invoke()
                    }
                }
            }
        }
    }
}
