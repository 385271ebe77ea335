/*
 * Gives empty bodies to the six IAdListener callbacks it overrides, so an open subclass can
 * override only the events it handles.
 */
package com.baidu.adsdk.listener

import com.baidu.adsdk.interfaces.IAdListener
import com.baidu.adsdk.model.interfaces.RequestInfo

/**
 * 默认的 [IAdListener] 实现，所有回调为空实现
 */
open class DefaultAdListener : IAdListener {
    override fun onAdFailed(info: RequestInfo?, code: Int, msg: String?) {}

    override fun onAdPrepared(info: RequestInfo?) {}

    override fun onAdStart() {}

    override fun onAdFinish(info: RequestInfo?) {}

    override fun onAdDismissed() {}

    override fun onAdClick() {}
}
