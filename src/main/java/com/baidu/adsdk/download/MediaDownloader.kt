/*
 * Queues download requests and runs them one at a time on a dedicated single thread. submit sends
 * each Task into an unbuffered channel. The loop launched by start receives the Task, copies it
 * into a DownloadTask for Gasoline, and waits for that task's Response before passing it to the
 * caller's weakly held callback.
 */
package com.baidu.adsdk.download

import android.annotation.SuppressLint
import android.content.Context
import com.baidu.common.log.Logger2
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.channels.Channel

@SuppressLint("StaticFieldLeak")
object MediaDownloader : AdTaskResultHolder {

    //下载上下文
    private var context: Context? = null

    //任务通道
    private val channel = Channel<Task>()

    //日志标签
    private var tag: String = "Tank"

    //协程单线程调度器
    private val dispatcher = newSingleThreadContext(tag.lowercase())

    @JvmStatic
    fun getChannel() = channel

    @JvmStatic
    fun getTag() = tag

    @JvmStatic
    fun start(context: Context) {
        this.context = context
        // Each pass is inside try/catch, so an exception in one task is printed and the loop goes
        // back to receiving.
        GlobalScope.launch(dispatcher) {
            while (isActive) {
                try {
                    val task = getChannel().receive()
                    Logger2.info(getTag(), "TANK receive task")
                    // A fresh channel per task carries that task's Response back to this loop.
                    val channel: Channel<AdTaskResultHolder.Response> = Channel()
                    val downloadTask = DownloadTask(this@MediaDownloader.context!!)
                    downloadTask.md5 = task.md5
                    downloadTask.url = task.url
                    downloadTask.targetPath = task.targetName
                    downloadTask.tag = task.tag
                    downloadTask.fileName = task.sessionId
                    // 回调结果转发到本协程作用域内的结果通道
                    downloadTask.callback = {
                        launch {
                            // Sending from a child coroutine keeps the callback from suspending.
                            channel.send(it)
                        }
                    }
                    downloadTask.maxFileSize = task.timeOutMillis
                    downloadTask.supportsBreakPoint = task.isSupportBreakPoint
                    downloadTask.chunkSize = task.blockSize
                    Gasoline.download(downloadTask)
                    // Suspends until the callback fires, so the next task is not received before
                    // this one reports.
                    val event = channel.receive()
                    // If the caller's lambda has been collected, get() yields null and the
                    // Response is dropped.
                    task.callback.get()?.invoke(event)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 提交下载任务
     */
    @JvmStatic
    fun submit(request: Task) {
        // The channel is unbuffered, so this coroutine stays suspended until the start loop takes
        // the task, while submit returns at once.
        GlobalScope.launch {
            Logger2.debug(getTag(), "Tank send task")
            getChannel().send(request)
        }
    }

    data class Task(
        val url: String,
        val md5: String,
        val targetName: String,
        val callback: WeakReference<(AdTaskResultHolder.Response) -> Unit>,
        val tag: Any?,
        val sessionId: String,
        val timeOutMillis: Long = 180 * 1000L,
        val isSupportBreakPoint: Boolean,
        val blockSize: Int
    ) {
        /**
         * The short form turns break-point support off and sets blockSize to 2 * 1024 * 1024 =
         * 2,097,152.
         */
        constructor(
            url: String, md5: String, targetName: String,
            callback: WeakReference<(AdTaskResultHolder.Response) -> Unit>,
            tag: Any?,
            sessionId: String
        ) : this(url, md5, targetName, callback, tag, sessionId, isSupportBreakPoint = false, blockSize = 2 * 1024 * 1024) {

        }
    }
}
