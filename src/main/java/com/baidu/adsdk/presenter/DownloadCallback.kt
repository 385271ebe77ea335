/*
 * Handles the result of an ad file download for a presenter held by weak reference, so a pending
 * download does not keep the presenter alive. A non-negative code plays the downloaded file and
 * resets the retry count. A negative code launches a GlobalScope coroutine that passes the error
 * to AbstractPresenter.loadAd and stores that job on the presenter. Afterwards every result with a
 * tag is reported. If the presenter has already been collected, nothing is played, retried or
 * reported.
 */
package com.baidu.adsdk.presenter

import com.baidu.common.log.Logger2
import com.baidu.adsdk.download.AdTaskResultHolder.Response
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.report.Reporter
import com.baidu.adsdk.saferequest.ErrorMsg
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DownloadCallback(
        private val presenterRef: WeakReference<AbstractPresenter>)  : (Response) -> Unit {
    override fun invoke(event: Response) {
        // event.tag is assumed to be AdData.

        if (event.code >= 0) {
            // The cast throws if the tag is null or not an AdData.
            val adData = event.tag as AdData
            Logger2.info("AbstractPresenter", "downloadCallback success")
            presenterRef.get()?.let { p ->
                p.playMedia(event.filePath, adData)
                // The counter is reset only after a successful download reaches a live presenter.
                p.retryCount = 0
            }
        } else {
            Logger2.warn("AbstractPresenter", "download failed")
            presenterRef.get()?.let { p ->
                val adData = event.tag as AdData
                // This overwrites any earlier job held in failureJob.
                p.failureJob = GlobalScope.launch {
                    // The request info is rebuilt from the ad's own ids, and ErrorMsg supplies the
                    // text for the code.
                    AbstractPresenter.loadAd(presenterRef, RequestInfo(adData.requestId, adData.searchKey, adData.slotId), event.code, ErrorMsg.msg(event.code))
                }
            }
        }

        if (event.tag != null) {
            val adData = event.tag as AdData
            //上报下载数据
            presenterRef.get()?.let { p ->
                if (event.code == -1) {
                    // Only code -1 attaches the response message to the report.
                    Reporter.reportDownloadResult(event.code, adData.md5, adData.type, p.lastRequestTime, adData.searchKey, event.msg)
                } else {
                    Reporter.reportDownloadResult(event.code, adData.md5, adData.type, p.lastRequestTime, adData.searchKey)
                    // Code -6 also sends a separate report carrying the file's md5 and url.
                    if (event.code == -6) {
                        Reporter.reportFailedDownload(adData.md5, adData.url)
                    }
                }
            }
        }
    }

}
