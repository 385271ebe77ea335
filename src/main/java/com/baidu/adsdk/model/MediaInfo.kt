/*
 * Pairs an ad with its local media file path and whether it came from cache.
 */
package com.baidu.adsdk.model

import com.baidu.adsdk.model.interfaces.AdData

data class MediaInfo(
    val path: String,
    val adData: AdData,
    val isCached: Boolean
)
