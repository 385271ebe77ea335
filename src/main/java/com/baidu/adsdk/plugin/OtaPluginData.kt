package com.baidu.adsdk.plugin

/**
 * 插件升级包
 *
 * @property name 插件名称
 * @property version 插件版本号
 * @property url 下载地址
 * @property md5 文件MD5校验码
 */
data class OtaPluginData(
    val name: String,
    val version: String,
    val url: String,
    val md5: String,
)
