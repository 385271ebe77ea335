package com.baidu.adsdk.craftsman.plugin

import com.baidu.adsdk.common.SdkVersion as PluginVersion

/**
 * 插件信息：包括名称，版本号，所在路径
 */
data class PluginInfo(val name: String, val version: PluginVersion, val path: String)
