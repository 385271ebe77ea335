package com.baidu.adsdk.adcache

import java.io.Serializable

/**
 * One cached media file: its md5 key, its path on disk and its size in KB.
 */
data class CacheFile(val md5: String, val path: String, val size: Long) : Serializable
