package com.baidu.adsdk.craftsman.report

import android.content.Context
import com.baidu.adsdk.report.Reporter

/**
 * CraftsMan loads plugins before the ad SDK's Reporter is started: its events wait here until
 * initReportCache hands them to the Reporter. reportCache() holds the loaded plugins, name to version.
 */
private val pendingEvents = ArrayList<Pair<Int, Array<out String>>>()
private val loadedPlugins = HashMap<String, String>()
private var reporterReady = false

fun pluginKey(name: String, version: String): String = Reporter.joinPair(name, version)

@Synchronized
fun reportEvent(cmdId: Int, vararg data: String) {
    if (reporterReady) {
        Reporter.report(cmdId, false, 0L, *data)
    } else {
        pendingEvents.add(cmdId to data)
    }
}

fun reportCache(): MutableMap<String, String> = loadedPlugins

@Synchronized
fun initReportCache(context: Context) {
    reporterReady = true
    pendingEvents.forEach { (cmdId, data) -> Reporter.report(cmdId, false, 0L, *data) }
    pendingEvents.clear()
}
