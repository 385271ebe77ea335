package com.baidu.adsdk.craftsman.plugin

import com.baidu.adsdk.common.SdkVersion as PluginVersion

/**
 * 插件所在路径信息：包括版本号，插件包所在目录，插件包中的so文件所在目录
 */
data class PluginPathInfo(val version: PluginVersion, internal val path: String, val soPath: String)
