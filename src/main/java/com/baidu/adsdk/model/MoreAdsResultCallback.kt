/*
 * Collects results of a multi-ad request: each success becomes a MediaInfo appended to the
 * presenter's preparedAds, and every result, failed or not, is forwarded to the progress callback
 * with a running index.
 */
package com.baidu.adsdk.model

import com.baidu.common.log.Logger2
import com.baidu.adsdk.interfaces.IInnerReqMoreAdsCallback
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IPreLoadAdProgress
import com.baidu.adsdk.presenter.AbstractPresenter
import java.lang.ref.WeakReference

class MoreAdsResultCallback(private val presenter: WeakReference<AbstractPresenter>,
                            private val callback: IPreLoadAdProgress) : IInnerReqMoreAdsCallback {
    /**
     * Counts results received; starts at 0, so the first progress call reports index 0.
     */
    private var index = 0;

    override fun result(suc: Boolean, errCode: Int, filePath: String, adData:AdData, isFromCache: Boolean) {
        Logger2.info(TAG, "result:$suc, index:$index")
        if (suc) {
           // Skipped when the presenter has been collected; progress is still reported.
           presenter.get()?.preparedAds?.add(MediaInfo(filePath, adData,isFromCache))
        }
        callback.progress(index,suc, errCode, adData.makeRequestInfo())
        index++
    }
    companion object{
        private const val TAG = "InnerReqMoreAdsCallback"
    }
}
