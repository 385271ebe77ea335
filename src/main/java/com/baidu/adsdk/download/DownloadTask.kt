/*
 * Downloads one URL into a temporary file under the app's files directory, checks its md5, then
 * moves it to targetPath and reports the outcome through callback as an
 * AdTaskResultHolder.Response. Setting targetPath fixes tmpPath and creates breakPointStore, so it
 * must come before either download call. With supportsBreakPoint set, the file length is split
 * into blocks that are fetched in parallel with HTTP Range requests into the same temp file, and
 * each block's progress is kept in breakPointStore so resumeDownload can continue idle blocks
 * later. Otherwise the whole body streams in one pass. Every path ends in onDownloadFinish or in
 * handleException, which turns a thrown error into a numeric code.
 */
package com.baidu.adsdk.download

import android.content.Context
import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.common.ContextHolder
import com.baidu.adsdk.saferequest.ErrorMsg
import com.baidu.adsdk.common.copyFile
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.equalsIgnoreCase
import com.baidu.adsdk.common.md5OfFile
import com.baidu.adsdk.saferequest.OkHttpUtil
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class DownloadTask(val context: Context) {
    var tag: Any? = null
    var url: String = ""
    var md5: String = ""
    var referer: String = ""
    var fileName: String = ""
    /**
     * Passed with the file length to breakPointStore.setBlocks; the default is 2 * 1024 * 1024 =
     * 2097152 bytes.
     */
    var chunkSize: Int = 1024 * 1024 * 2
    var maxFileSize: Long = Long.MAX_VALUE

    /**
     * Chooses the ranged, resumable path in beginDownload, and on error keeps the temp file
     * instead of deleting it.
     */
    var supportsBreakPoint = false

    private var status: Int = 0

    var breakPointStore: GasOnlinePrefs? = null

    var tmpPath: String = ""
        private set

    // The temp file and the break-point store are named after the target file.
    var targetPath: String = ""
        set(value) {
            field = value
            // Example: with filesDir /data/app/files and targetPath /x/y/video.mp4, tmpPath
            // becomes /data/app/files/gasoline/video.mp4.tmp.
            tmpPath = getDownloadDir() + File(value).name + ".tmp"
            // Only the file name is used, so two targets with the same name in different folders
            // share one temp file and one store.
            breakPointStore = GasOnlinePrefs(context, File(value).name)
        }

    private var startTime: Long = 0
        set(value) {
            field = value
        }

    var callback: ((AdTaskResultHolder.Response) -> Unit)? = null

    @Throws(DownloadException::class)
    fun getFileLength(url: String): Long {
        Logger2.debug(TAG, "getFileLength")
        return OkHttpUtil.getFileLength(url)
            ?: throw DownloadException(-1, ErrorMsg.msg(-1))
    }

    /**
     * Starts a fresh download, either by ranges or as a single stream depending on
     * supportsBreakPoint. It calls onDownloadFinish only when no error was caught.
     */
    suspend fun beginDownload() {
        Logger2.debug(TAG, "beginDownload")
        var err: Throwable? = null
        if (supportsBreakPoint) {
            Logger2.debug(TAG, "supportBreakPoint")
            try {
                // If the length can't be fetched, the error is reported here, before any block
                // starts.
                breakPointStore!!.setBlocks(getFileLength(url), chunkSize)
            } catch (e: Throwable) {
                reportError(e)
                return
            }
            coroutineScope {
                val blocks = mutableListOf<Deferred<String>>()
                for (i in 0 until breakPointStore!!.blockSize()) {
                    val start = breakPointStore!!.getBlockStart(i)
                    // A start of -1 ends the scan, so blocks at later indices are not checked.
                    if (start == -1) break
                    var end = breakPointStore!!.getBlockEnd(i)
                    val lastPos = breakPointStore!!.getBlockLastPos(i)
                    Logger2.debug(
                        TAG, "block status : $i: Int, $start: Int, $end: Int, $lastPos: Int"
                    )
                    // A block whose saved position has passed its end is already complete and is
                    // skipped; a position equal to the end still has that one byte to fetch.
                    if (lastPos > end) {
                        continue
                    }
                    // Each block gets its own child coroutine. The coroutineContext used inside
                    // async belongs to that child, and its read loop checks that child's isActive.
                    blocks.add(async {
                        downloadRange(coroutineContext, i, lastPos, end)
                        "Done"
                    })
                }
                try {
                    // The first failure that awaitAll throws is kept in err.
                    blocks.awaitAll()
                } catch (e: Throwable) {
                    err = e
                }
            }
            // After a block failure the error is reported, while the temp file and the stored
            // positions stay for resumeDownload.
            if (err != null) {
                reportError(err!!)
                return
            }
        } else {
            try {
                withTimeout(maxFileSize) {
                    withContext(Dispatchers.IO) {
                        // Blocking stream I/O runs on Dispatchers.IO. Any thrown error is mapped
                        // by reportError, and the md5 step is skipped.
                        downloadWhole(coroutineContext)
                    }
                }
            } catch (e: Throwable) {
                reportError(e)
                return
            }

        }
        onDownloadFinish()
    }

    /**
     * Continues a break-point download one block at a time on Dispatchers.IO, taking whatever
     * getIdleBlockId returns until it is negative, then verifies the file as beginDownload does.
     * It requires breakPointStore, so targetPath must already be set. A failing block only records
     * its error in err while the loop goes on; a recorded error then replaces the md5 check with
     * an error report.
     */
    suspend fun resumeDownload() {
        Logger2.debug(TAG, "beginDownloadFromBreakPoint")
        var err: Throwable? = null
        coroutineScope {
            withContext(Dispatchers.IO) {
                while (true) {
                    val blockId = breakPointStore!!.getIdleBlockId()
                    if (blockId < 0) {
                        break
                    }
                    val start = breakPointStore!!.getBlockStart(blockId)
                    var pos = breakPointStore!!.getBlockLastPos(blockId)
                    val end = breakPointStore!!.getBlockEnd(blockId)
                    // A stored position below the block start is raised to the start, so the Range
                    // request never asks for bytes before the block.
                    if (pos < start) pos = start
                    Logger2.debug(
                        TAG, "redownload block $blockId: Int, $pos: Int , $end: Int"
                    )
                    try {
                        downloadRange(coroutineContext, blockId, pos, end)
                    } catch (e: Throwable) {
                        err = e
                    }

                }
            }
        }
        if (err != null) {
            reportError(err!!)
            return
        }
        onDownloadFinish()

    }

    /**
     * Streams the full response body into tmpPath, truncating any earlier temp file, 8 KiB at a
     * time until read returns 0 or less or the coroutine is no longer active. A null stream writes
     * nothing and leaves an empty temp file, which then fails the md5 check. On an exception the
     * output stream is closed and the exception rethrown for beginDownload to map.
     */
    private fun downloadWhole(coroutineContext: CoroutineContext) {
        Logger2.debug(TAG, "startDownload")
        var outputStream: FileOutputStream? = null
        try {
            Logger2.debug(TAG, "startDownload resCode 200, ready write file")
            outputStream = FileOutputStream(tmpPath)
            OkHttpUtil.getInputStreanSync(url)?.use { input ->
                val buffer = ByteArray(DEFUALT_BUFFER_SIZE)
                while (coroutineContext.isActive) {
                    val len = input.read(buffer)
                    if (len <= 0) break
                    outputStream.write(buffer, 0, len)
                }
                Logger2.info(TAG, "breaking from while")
            }
            try {
                outputStream.close()
            } catch (ignored: Throwable) {
            }
            Logger2.debug(TAG, "end with")
        } catch (e: Throwable) {
            Logger2.info(TAG, "meet exception : $e")
            outputStream?.apply {
                try {
                    close()
                } catch (ignored: Throwable) {
                }
            }
            throw e
        }
    }

    /**
     * Writes bytes startPos..endPos, both inclusive as in the HTTP Range format, into the temp
     * file at their own offset through a separate RandomAccessFile. After each write, the store
     * key named by the block id is set to startPos + total, the next byte to write. Example:
     * startPos 100 and endPos 199 request bytes=100-199; after all 100 bytes the key holds 200,
     * which is past 199 and marks the block done.
     */
    private fun downloadRange(coroutineContext: CoroutineContext, blockId: Int, startPos: Int, endPos: Int) {
        Logger2.debug(TAG, "startDownload $blockId: Int, $startPos: Int, $endPos: Int")
        val tmpFile = RandomAccessFile(tmpPath, "rw")
        tmpFile.seek(startPos.toLong())
        val inputStream = OkHttpUtil.getInputStreanSync(
            url,
            mutableMapOf(Pair(HEADER_RANGE, "bytes=$startPos-$endPos"))
        )
        inputStream?.use {
            val buffer = ByteArray(DEFUALT_BUFFER_SIZE)
            var len: Int
            var total = 0
            while (coroutineContext.isActive) {
                len = it.read(buffer)
                if (len <= 0) break
                total += len
                tmpFile.write(buffer, 0, len)
                // remember how far this block has been written
                breakPointStore?.let { store ->
                    store.prefs.edit().putInt(blockId.toString(), startPos + total).apply()
                }
            }
        }
        tmpFile.close()
        Logger2.debug(TAG, "end with")
    }

    /**
     * Reports code 0 with subCode and path. When no callback is set, the result is only logged.
     */
    internal fun onDownloadSuccess(subCode: Int, path: String, message: String) {
        Logger2.debug(TAG, "download onSuccess, subcode : $subCode")
        if (callback == null) {
            Logger2.warn(TAG, "callback is null")
        }
        callback?.invoke(
            AdTaskResultHolder.Response(
                0,
                subCode,
                path,
                message,
                tag,
                fileName,
                url,
                md5
            )
        )
    }

    private fun onDownloadError(code: Int, message: String) {
        Logger2.error(TAG, "download onError , err:$code")
        if (callback == null) {
            Logger2.warn(TAG, "callback is null")
        }
        // Only a non-resumable download drops its partial temp file. Break-point downloads keep it
        // so finished blocks need not be fetched again.
        if (!supportsBreakPoint) {
            try {
                File(tmpPath).delete()
            } catch (e: Throwable) {

            }
        }
        // Errors carry subCode -1 and an empty path.
        callback?.invoke(
            AdTaskResultHolder.Response(
                code,
                -1,
                "",
                message,
                tag,
                fileName,
                url,
                md5
            )
        )
    }

    /**
     * Looks up the message for code through ErrorMsg.msg and reports it as an error.
     */
    private fun fail(code: Int) {
        onDownloadError(code, ErrorMsg.msg(code))
    }

    /**
     * Hashes the whole temp file and compares the result with the expected md5, ignoring case.
     */
    private fun onDownloadFinish() {
        Logger2.debug(TAG, "onDownloadFinish")
        val tmpFile = File(tmpPath)
        val md5 = md5OfFile(tmpFile)
        // The file is moved to targetPath only if its md5 matches the expected value. A mismatch
        // reports -6; the temp file stays for a resume only while a block still has bytes left.
        if (equalsIgnoreCase(this.md5, md5)) {
            try {
                Logger2.debug(
                    TAG,
                    "tmpFile:$tmpPath, exist? ${tmpFile.exists()}, targetFullPath:$targetPath"
                )
                // If renaming fails, the file is copied instead, and the temp file is deleted
                // after the copy whatever its result.
                var suc = tmpFile.renameTo(File(targetPath))
                if (!suc) {
                    Logger2.debug(TAG, "need copy")
                    suc = copyFile(tmpFile, File(targetPath))
                    tmpFile.delete()
                }
                Logger2.warn(TAG, "move file $suc")
            } catch (e: Throwable) {
                Logger2.error(TAG, e.toString())
            }

            breakPointStore?.clear()
            onDownloadSuccess(0, targetPath, "download success")

            Logger2.debug(TAG, "download suc, add to cache")
            // The cache entry is keyed by the expected md5 and is added after the success callback
            // has run.
            CacheUtils.addCache(this.md5, targetPath)
        } else {
            Logger2.error(TAG, "md5 mismatch, oriMd5:${this.md5},calMd5:${md5}")
            // Every block written and still a mismatch: the bytes are bad, so the next try starts
            // over instead of resuming into them.
            breakPointStore?.let { store ->
                if ((0 until store.blockSize()).none { store.getBlockLastPos(it) <= store.getBlockEnd(it) }) {
                    tmpFile.delete()
                    store.clear()
                }
            }
            fail(-6)
        }
    }

    private fun handleException(e: Throwable) {
        Logger2.debug(TAG, "onError : e : throwable")
        // Order matters where types nest. ConnectException is a SocketException and
        // SSLHandshakeException is an SSLException, so the narrower case is checked first to give
        // -3 and -15 instead of -9 and -16. Errors matching no case become -1 with the exception
        // text.
        when (e) {
            is IllegalArgumentException -> fail(-2)
            is ConnectException -> fail(-3)
            is SecurityException -> fail(-4)
            is UnknownHostException -> fail(-8)
            is SocketException -> fail(-9)
            is DownloadException -> onDownloadError(e.code, e.message)
            is SSLHandshakeException -> fail(-15)
            is SSLException -> fail(-16)
            is TimeoutCancellationException -> fail(-17)
            is SocketTimeoutException -> fail(-19)
            else -> onDownloadError(-1, e.toString())
        }

    }

    private fun reportError(err: Throwable) {
        handleException(err)
    }

    /**
     * Only reports code -5 through the callback. It does not stop running reads, which end only
     * when their coroutine is no longer active.
     */
    fun cancelDownload() {
        fail(-5)
    }

    /**
     * Carries its own code, so handleException reports it as it is instead of mapping it.
     */
    class DownloadException(val code: Int, override val message: String) : Exception(message)

    companion object {
        /**
         * Read buffer size for both download loops, 8 KiB.
         */
        const val DEFUALT_BUFFER_SIZE = 1024 * 8

        private const val TAG = "Gasoline"
        private const val GAS_FILE_DIR = "gasoline"
        private const val HEADER_RANGE = "range"

        /**
         * Returns filesDir plus the gasoline folder, with exactly one separator between them and a
         * trailing separator, and creates the folder if it is missing. The trailing separator lets
         * the targetPath setter append a file name directly.
         */
        private fun getDownloadDir(): String {
            val dir = ContextHolder.filesDir.absolutePath
            val fullPath =
                (if (dir.endsWith(File.separator)) dir else (dir + File.separator)) + GAS_FILE_DIR + File.separator
            val dirF = File(fullPath)
            dirF.mkdirs()
            return fullPath
        }
    }
}
