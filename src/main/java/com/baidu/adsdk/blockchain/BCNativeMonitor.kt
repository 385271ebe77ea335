/*
 * Loads the bcmonitor native library when constructed and exposes monitorNativeCrash, which hands
 * a log path to native code. resetCrashCounter overwrites a counter file with "0", and
 * BCRemoteService reads that file back as an integer.
 */
package com.baidu.adsdk.blockchain

import android.content.Context
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * 监听Native Crash
 */
class BCNativeMonitor constructor(internal val context: Context) {

    internal var nativeCrashLogPath: String? = null

    external fun monitorNativeCrash(path: String)

    companion object {
        private val TAG: String = BCNativeMonitor::class.java.simpleName

        /**
         * 清空crash次数计数器
         */
        fun resetCrashCounter(file: File) {
            try {
                // FileOutputStream truncates the file, so it ends up holding only "0". Failures
                // are printed and swallowed.
                BufferedWriter(OutputStreamWriter(FileOutputStream(file))).use { writer ->
                    writer.write("0")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        System.loadLibrary("bcmonitor")
    }
}
