package com.baidu.adsdk.presenter

import com.baidu.adsdk.model.interfaces.RequestInfo
import java.lang.ref.WeakReference

/**
 * Holds the presenter weakly so a pending failure notice does not keep it alive.
 */
internal class DeferredAction(
        val presenterRef: WeakReference<AbstractPresenter>,
        val info: RequestInfo,
        val errCode: Int,
        val errMsg: String
) : () -> Unit {
    override fun invoke() {
        // Skipped silently if the presenter has already been collected.
        presenterRef.get()?.notifyAdFailed(info, errCode, errMsg)
    }
}
