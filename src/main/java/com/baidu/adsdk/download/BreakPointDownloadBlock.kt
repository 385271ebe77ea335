/*
 * Starts a break-point download from scratch: it fetches the file length, preallocates the temp
 * file, saves the block count and length in breakPointStore, then downloads each chunkSize block
 * in order, each under its own maxFileSize time limit. Setup failures are passed to
 * DownloadTask.reportError and end the call. A block's failure or timeout goes into the shared
 * error reference, and the loop moves on.
 */
package com.baidu.adsdk.download

import com.baidu.adsdk.common.error.ErrorCodes
import com.baidu.common.log.Logger2
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 下载整个文件
 */
internal class BreakPointDownloadBlock(
    private val task: DownloadTask,
    private val error: Ref.ObjectRef<Throwable?>,
) {

    suspend operator fun invoke() {
        task.setStartTime(System.currentTimeMillis())
        val blockNum: Int
        try {
            task.status = DownloadTask.fetchFileLength(task.url).toInt()
            Logger2.log("Gasoline", "file length : " + task.status)
            // 这里通过RandomAccessFile来提前分配文件空间
            RandomAccessFile(DownloadTask.getTmpPath(task), "rw").use { it.setLength(task.status.toLong()) }
            // Integer division plus one: a length of 250 with chunkSize 100 gives 3 blocks, 0–99,
            // 100–199 and 200–249.
            blockNum = task.status / task.chunkSize + 1
            task.breakPointStore?.apply {
                prefs.edit().putInt("blockNum", blockNum).commit()
            }
            task.breakPointStore?.apply {
                prefs.edit().putInt("fileLength", task.status).commit()
            }
        } catch (exception: Throwable) {
            DownloadTask.reportError(task, exception)
            return
        }
        // 分批下载
        for (i in 0 until blockNum) {
            val fromByte = task.chunkSize * i
            val toByte = Ref.IntRef()
            toByte.element = task.chunkSize * (i + 1) - 1
            // The last block ends at the final byte, status - 1, not at the full chunk boundary.
            if (i + 1 == blockNum) {
                toByte.element = task.status - 1
            }
            Logger2.log("Gasoline", "launch startDownload i : $i")
            try {
                val time = withTimeoutOrNull(task.maxFileSize) {
                    RangeDownloadLambda(task, i, fromByte, toByte).invoke()
                }
                if (time == null) {
                    throw DownloadTask.DownloadException(
                        -17,
                        ErrorCodes.getMessage(-17)
                    )
                }
            } catch (throwable: Throwable) {
                error.element = throwable
            }
            Logger2.log("Gasoline", "launch end startDownload i : $i")
        }
    }
}
