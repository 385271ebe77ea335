/*
 * Callbacks reporting an ad's lifecycle: prepared, started, clicked, dismissed, finished, or
 * failed with a code.
 */
package com.baidu.adsdk.interfaces

import com.baidu.adsdk.model.interfaces.RequestInfo

interface IAdListener {
    fun onAdFinish(info: RequestInfo?)
    fun onAdPrepared(info: RequestInfo?)
    fun onAdFailed(info: RequestInfo?, ec: Int, msg: String?)
    fun onAdStart()
    fun onAdClick()
    fun onAdDismissed()
}
