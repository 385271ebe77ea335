/*
 * Once per process, reads the process name from /proc/self/cmdline and the package name, and marks
 * whether this is the main process; isMainProcess returns false until init runs.
 */
package com.baidu.adsdk.common

import android.content.Context
import com.baidu.common.log.Logger2
import java.io.FileInputStream

object SdkConfig {

private var currentProcess = ""
private var packageName = ""
private var isMainProcess = false
private var initialized = false

@JvmStatic
fun init(context: Context) {
    // Repeat calls are ignored, so the first Context decides the result.
    if (initialized) {
        return;
    }
    initialized = true;
    currentProcess = getCurrentProcessName()
    Logger2.info("ProcessUtil", "sCurrentProcess : $currentProcess")
    packageName = context.applicationInfo?.packageName ?: ""
    Logger2.info("ProcessUtil", "sPackageName : $packageName")
    if (packageName == currentProcess || currentProcess == context.applicationInfo?.processName) {
        isMainProcess = true
    } else if (!currentProcess.contains(":")) {
        isMainProcess = true
    }
}

@JvmStatic
fun isMainProcess(): Boolean {
    return isMainProcess
}

fun getCurrentProcessName(): String {
    if (currentProcess.isNotEmpty()) {
        return currentProcess
    }
    try {
        val array = ByteArray(256)
        val length = FileInputStream("/proc/self/cmdline").use {
            val read = it.read(array)
            val index = array.indexOf(0)
            // Stops at the first NUL; with no NUL in 256 bytes, or an empty file, length is -1 and
            // no name is stored.
            Math.min(index, read)
        }
        if (length == -1) {
            return ""
        }
        val s = String(array, 0, length, Charsets.UTF_8)
        if (s.isNotEmpty()) {
            currentProcess = s
            return currentProcess
        }
    } catch (e: Exception) {
        Logger2.debug("ProcessUtil", e.toString())
    }
    return ""
}
}
