/*
 * Handles the outcome of one ad download. It takes the ad data from the event's tag, counts a
 * non-negative code as success by adding one to the owner's hasAds, and passes the result to the
 * owner's callback if one is set. It then calls checkAndRequestMore and reports the result.
 */
package com.baidu.adsdk.model

import com.baidu.common.log.Logger2
import com.baidu.adsdk.download.AdTaskResultHolder
import com.baidu.adsdk.interfaces.IInnerReqMoreAdsCallback
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.report.Reporter

internal class AdDownloadCallback(private val owner: MoreAdsRequestTask) : (AdTaskResultHolder.Response) -> Unit {
    override fun invoke(event: AdTaskResultHolder.Response) {
        val adData = event.tag as AdData
        // Any code of zero or above counts as success, and only success adds to hasAds.
        if (event.code >= 0) {
            Logger2.info(MoreAdsRequestTask.TAG, "downloadCallback success")
            owner.hasAds += 1
        } else {
            Logger2.error(MoreAdsRequestTask.TAG, "download failed")
        }
        // Reports every event, successful or not, before checkAndRequestMore so the caller hears of this
        // ad first.
        owner.callback.get()?.result(event.code >= 0, event.code, event.filePath, adData, false)
        owner.checkAndRequestMore()
        event.tag?.let { data ->
            val adData = data as AdData
            // Only code -1 sends event.msg with the report. Every other code is reported without a
            // message.
            if (event.code == -1) {
                Reporter.reportDownloadResult(
                    event.code, adData.md5, adData.type, owner.startTime,
                    adData.searchKey, event.msg
                )
            } else {
                Reporter.reportDownloadResult(
                    event.code, adData.md5, adData.type,
                    owner.startTime, adData.searchKey
                )
                // Code -6 also gets a separate failed-download report that carries the ad's url.
                if (event.code == -6) {
                    Reporter.reportFailedDownload(adData.md5, adData.url)
                }
            }
        }
    }
}
