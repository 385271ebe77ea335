package com.baidu.adsdk.plugin

import com.baidu.adsdk.common.SdkVersion

// 插件信息（版本、包路径、ad_lib路径）
internal data class PluginPathInfo(
    val version: SdkVersion,
    val path: String,
    private val soPath: String
)
