/*
 * Bundles app, system, host, SDK, plugin, device and channel fields into one value.
 */
package com.baidu.adsdk.plugin

data class PluginOtaData(
    val appSid: String,
    val sysVersion: String,
    val hostVersion: String,
    val sdkVersion: String,
    val pluginVersion: String,
    val model: String,
    val mac: String,
    val mediaId: String,
    val channel: String
)
