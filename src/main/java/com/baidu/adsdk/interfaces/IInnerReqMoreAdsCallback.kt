/*
 * Delivers each per-ad request outcome with error code, local media path and cache origin.
 */
package com.baidu.adsdk.interfaces

import com.baidu.adsdk.model.interfaces.AdData

interface IInnerReqMoreAdsCallback {
    fun result(suc: Boolean, errCode: Int, filePath: String, adData: AdData, isFromCache: Boolean)
}
