/*
 * Collects the three files produced during one ad play, keyed by player state READY, PLAYING and
 * END, and hands them as one batch to RocketService. addUploadFile records each path, resetting on
 * READY, and on END calls checkReadyAndUpload, which goes on only at its second call since the
 * last reset. Both entry points are synchronized on the instance, so pathList, readyStatuses and
 * readyCount change under one lock. monitorData must be set before the batch is released, or the
 * collected files are deleted and an error is reported.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import android.content.Context
import com.baidu.adsdk.common.delete
import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.interfaces.MonitorData
import com.baidu.adsdk.player2.AdPlayerMonitor
import com.baidu.adsdk.player2.AdPlayerMonitor.PlayerState
import com.baidu.adsdk.report.Reporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

class CacheZipManager {
    /**
     * 三个状态对应的文件路径
     */
    private val pathList = CopyOnWriteArrayList<String>()

    /**
     * 待上传的监测数据
     */
    @JvmField
    var monitorData: MonitorData? = null

    /**
     * 已收到的文件生成状态
     */
    private val readyStatuses = HashSet<PlayerState>(3)

    /**
     * 准备计数，达到 2 时检查上传条件
     */
    private var readyCount = 0

    private companion object {
        private const val TAG = "CacheZip"
    }

    /**
     * Deletes each collected file from disk before forgetting its path, so files from an abandoned
     * set do not pile up; readyCount is left alone because checkReadyAndUpload has already reset
     * it.
     */
    private fun clearState() {
        pathList.forEach {
            delete(it)
        }
        pathList.clear()
        readyStatuses.clear()
    }

    /**
     * 向类中添加数据并检查准备情况
     * @param state 文件生成状态：READY PLAYING END
     * @param path 生成好的文件路径
     */
    @Synchronized
    fun addUploadFile(
        context: Context,
        state: AdPlayerMonitor.PlayerState,
        path: String,
        listener: WeakReference<SearchKeyListener>
    ) {
        Logger2.info(TAG, "addUpLoadFile : $state")
        // READY begins a new play, so the states of an earlier unfinished play are forgotten and
        // only a state repeated within one play deletes its new file.
        if (state == AdPlayerMonitor.PlayerState.READY) {
            readyStatuses.clear()
            readyCount = 0
        }
        if (readyStatuses.contains(state)) {
            //该状态已存在时删除此文件
            val f = File(path)
            if (f.exists()) {
                f.delete()
            }
        }
        when (state) {
            AdPlayerMonitor.PlayerState.READY -> {
                readyStatuses.add(AdPlayerMonitor.PlayerState.READY)
                // Earlier paths are dropped without deleting their files, so after READY the list
                // starts with the READY file, which later becomes the common path.
                pathList.clear()
                pathList.add(path)
            }
            AdPlayerMonitor.PlayerState.PLAYING -> {
                readyStatuses.add(AdPlayerMonitor.PlayerState.PLAYING)
                pathList.add(path)
            }
            AdPlayerMonitor.PlayerState.END -> {
                readyStatuses.add(AdPlayerMonitor.PlayerState.END)
                pathList.add(path)
                checkReadyAndUpload(context, listener)
            }
            else -> {}
        }
    }

    /**
     * 检查是否满足上传条件
     */
    @Synchronized
    fun checkReadyAndUpload(
        context: Context,
        listener: WeakReference<SearchKeyListener>
    ) {
        // The first call since a reset makes 1 and returns; the second makes 2, goes on and resets
        // the count to 0 below.
        readyCount++
        Logger2.verbose(TAG, "readyCount : $readyCount")
        if (readyCount != 2) {
            return
        }

        //将 searchKey 回调给监听者
        monitorData?.let { monitorData ->
            listener.get()?.onSearchKeyReady(monitorData.monitorAdData.adData.searchKey)
        }

        readyCount = 0

        // A complete play adds one path each for READY, PLAYING and END, so fewer than three means
        // a state was missed; the listener has already been notified by this point.
        if (pathList.size < 3) {
            //用于问题定位，添加日志
            Logger2.error(TAG, "pathList.size : ${pathList.size}")

            //上报异常
            val searchKey = monitorData?.monitorAdData?.adData?.searchKey ?: ""
            Reporter.reportSearchError("pathList.size less than 3", searchKey)

            clearState()
            return
        }

        if (null == monitorData) {
            //用于问题定位，添加日志
            Logger2.error(TAG, "monitorData == null")

            //上报异常
            Reporter.reportSearchError("monitorData == null", "")

            clearState()
            return
        }

        //取第一个文件路径作为公共路径
        val commonPath = pathList[0]

        val tmpMap = hashMapOf<String?, MonitorData?>(commonPath to monitorData)
        val tmpList = pathList.toList()
        // Paths are copied and forgotten here under the lock, so an addUploadFile made while the
        // coroutine packs begins a new set; the coroutine deletes only the copied files.
        pathList.clear()
        readyStatuses.clear()
        // Packing runs outside the lock on the IO dispatcher in GlobalScope, not tied to any
        // lifecycle, and the copied files are deleted after RocketService.addUploadFile returns.
        GlobalScope.launch(Dispatchers.IO) {
            RocketService.addUploadFile(context, commonPath, tmpMap, tmpList)

            tmpList.forEach {
                delete(it)
            }
        }
    }

    interface SearchKeyListener {
        fun onSearchKeyReady(searchKey: String)
    }
}
