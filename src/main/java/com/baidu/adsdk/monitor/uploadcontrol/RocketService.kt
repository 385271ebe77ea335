/*
 * Runs an upload routine in an Android service on its own thread, started in onCreate and
 * cancelled in onDestroy. setEnableAndTime passes settings to the service as intent extras. The
 * companion helpers pack screenshots into a recorded zip, and after a successful upload they
 * report the data and delete the file.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.MonitorReportHub
import com.baidu.adsdk.model.interfaces.MonitorData
import com.baidu.adsdk.report.Reporter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import java.io.File

class RocketService : Service() {

    private var uploadJob: Job? = null

    /**
     * Overwritten on each start command; true when the extra is absent.
     */
    internal var switchEnabled: Boolean = true //是否开启upload能力
    internal var killUploadTime: Long = 30L
    internal var uploadMap: LinkedHashMap<String, MonitorData> = LinkedHashMap() //缓存数据

    /**
     * A single dedicated thread runs the routine's work serially and must be closed in onDestroy,
     * or the thread outlives the service.
     */
    private val dispatcher = newSingleThreadContext("rocket_service")

    override fun onCreate() {
        super.onCreate()
        Logger2.info("RocketService", "onCreate")
        uploadJob = GlobalScope.launch(dispatcher) {
            OilZipUploadRoutine(this@RocketService, this).run()
        }
    }

    override fun onDestroy() {
        Logger2.info("RocketService", "onDestroy")
        super.onDestroy()
        uploadJob?.cancel()
        // The routine's thread ends with the service.
        dispatcher.close()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.info("RocketService", "onStartCommand")
        // A null intent leaves the previous values untouched and only logs an error.
        intent?.apply {
            switchEnabled = this.getBooleanExtra("SwitchKey", true)
            killUploadTime = this.getLongExtra("KillUploadTime", 30)
        } ?: Logger2.error("RocketService", "intent is null!!")
        Logger2.info("RocketService", "switch is $switchEnabled killUploadTime is $killUploadTime")
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * Delivers settings by starting the service, which creates it if needed, so this also
         * launches the upload routine.
         */
        fun setEnableAndTime(context: Context, switchEnabled: Boolean, killUploadTime: Long) {
            val intent = Intent(context, RocketService::class.java)
            intent.putExtra("SwitchKey", switchEnabled)
            intent.putExtra("KillUploadTime", killUploadTime)
            context.startService(intent)
        }

        //将一次播放的截图打包成 zip 并记入待上传索引
        fun addUploadFile(context: Context, key: String?, data: Map<String?, MonitorData?>, paths: List<String>) {
            // Returns silently when the key is missing or maps to null.
            val monitorData = data[key] ?: return
            try {
                // Example: time 1700000000000 with md5 abc gives 1700000000000_abc; a missing md5
                // gives the text null.
                val zipName = "${System.currentTimeMillis()}_${monitorData.monitorAdData?.adData?.md5}"
                // Packing failures are caught and reported, so nothing is recorded and callers see
                // no exception.
                RecordZipFileHelper.putRecord(ZipPacker.packZip(context, zipName, paths), monitorData)
            } catch (e: Exception) {
                e.printStackTrace()
                Reporter.reportSearchError("pack zip fail", monitorData.monitorAdData?.adData?.searchKey)
            }
        }

        //删除本地文件及其记录
        fun deleteFile(path: String) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            // The record is removed even when the file is already gone.
            RecordZipFileHelper.removeRecord(path)
        }

        //上报已上传的监测数据
        fun reportMonitorData(data: MonitorData, fileName: String) {
            // Mutated in place so the hub receives the data tagged with the uploaded file name.
            data.monitorAdData?.monitorInfoKey = fileName
            val searchKey = data.monitorAdData?.adData?.searchKey
            Logger2.debug("dataTest", "reportMonitorData searchKey : $searchKey fileName : $fileName")
            Reporter.report(3012, false, 0L, "result", 0, "file_name", fileName, "search_key", searchKey)
            MonitorReportHub.onMonitor(data)
        }
    }
}
