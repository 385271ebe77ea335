/*
 * Runs as the bound service behind BlockChainClient, and binding returns a ChainTransferBinder
 * that forwards transfers to ChainUtils. On creation it prepares a counter file under
 * filesDir/nativecrash, creating it with "0" if absent. It then reads the first line as an
 * integer, reports and resets when the value is exactly 5, and only then passes the file path to
 * the native monitor.
 */
package com.baidu.adsdk.blockchain

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.SystemInfo
import com.baidu.adsdk.report.Reporter
import com.baidu.juping.ad.lightchain.ChainUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class BCRemoteService : Service() {

    companion object {
        private const val TAG = "BCRemoteService"
    }

    /**
     * One binder exists per service instance, and every bind gets the same object.
     */
    private val binder = ChainTransferBinder(this)

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        ChainUtils.setIsDebug(false) //是否开启调试
        Logger2.debug(TAG, "BCRemoteService oncreate")
        val monitor = BCNativeMonitor(applicationContext)
        val crashLogsDir = File(monitor.context.filesDir, "nativecrash")
        if (!crashLogsDir.exists()) {
            crashLogsDir.mkdirs()
        }
        monitor.nativeCrashLogPath = crashLogsDir.absolutePath + "/bc_monitor_1.2.2.1574.log"
        val logFile = File(monitor.nativeCrashLogPath!!)

        // A new file is seeded with "0" so the first read parses as a count of zero.
        if (!logFile.exists()) {
            logFile.createNewFile()
            BCNativeMonitor.resetCrashCounter(logFile)
        }
        Logger2.debug("qwe123", "nativeCrashLogPath:${monitor.nativeCrashLogPath}")
        if (monitor.nativeCrashLogPath != null) {
            val file = File(monitor.nativeCrashLogPath!!)
            if (file.exists()) {
                try {
                    BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                        val content = reader.readLine()
                        Logger2.debug("qwe123", "再次启动,content:$content")
                        if (!TextUtils.isEmpty(content)) {
                            // A line that is not an integer counts as 0, so nothing is reported.
                            val times = try {
                                content?.toInt()!!
                            } catch (e: Exception) {
                                0
                            }
                            Logger2.debug("qwe123", "crashtims:$times")
                            // Only an exact 5 triggers the report; any other value, including
                            // larger ones, is left as it is.
                            if (times == 5) {
                                // Memory figures are divided by 1024 twice and shown with two
                                // decimals, e.g. 2147483648 becomes "2048.00".
                                val leftRam = String.format("%.2f", SystemInfo.availableMemory(monitor.context) / 1024.0f / 1024.0f)
                                val totalRam = String.format("%.2f", SystemInfo.totalMemory(monitor.context) / 1024.0f / 1024.0f)
                                Reporter.report(3027, false, 0L, "crash_chain", "crash on native", "left_ram", leftRam, "total_ram", totalRam)
                                // Resetting after the report keeps the same count from being
                                // reported again on the next start.
                                BCNativeMonitor.resetCrashCounter(File(monitor.nativeCrashLogPath))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Logger2.debug("qwe123", "不存在:${monitor.nativeCrashLogPath}")
            }
        }
        monitor.nativeCrashLogPath?.let {
            monitor.monitorNativeCrash(it)
        }
    }
}
