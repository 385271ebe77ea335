/*
 * Callbacks an ad view uses to report an ad's lifecycle: prepared, start, progress, size,
 * visibility, finish or failure. AbstractPresenter implements them and forwards each event to
 * listeners, the monitor and reports.
 */
package com.baidu.adsdk.presenter

import com.baidu.adsdk.controller.IController
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.RequestInfo

interface IPresenter: IController {

    fun notifyAdPrepared(ad: AdData)
    fun notifyAdStart(adData: AdData)
    fun trackSizeChange(width: Int, height: Int)
    fun trackPlayProgress(current: Int, total: Int)
    fun notifyAdFinish(adData: AdData)
    fun notifyAdFailed(reqInfo: RequestInfo, errCode: Int, errMsg: String)
    fun trackVisibility(visibility: Int)
}
