package com.baidu.adsdk.common

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

/**
 * Memory and storage sizes of the device, in bytes.
 */
object SystemInfo {
    private fun memoryInfo(context: Context) = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }

    @JvmStatic
    fun totalMemory(context: Context): Long = memoryInfo(context).totalMem

    @JvmStatic
    fun availableMemory(context: Context): Long = memoryInfo(context).availMem

    /** Size of the data partition, where the SDK keeps its files. */
    @JvmStatic
    fun totalStorage(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    @JvmStatic
    fun availableStorage(): Long = StatFs(Environment.getDataDirectory().path).availableBytes
}
