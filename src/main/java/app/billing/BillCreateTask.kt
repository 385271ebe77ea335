/*
 * Reports whether an ad's bill succeeded by requesting each of its win-notice URLs in parallel,
 * then retrying the failures once, before calling the result callback. Each coroutineScope
 * suspends until all of its launched requests finish, so the retry pass starts only after every
 * first request is done. Failed URLs are collected in the shared list passed in, and the last
 * non-200 status seen in either pass decides the outcome. With no URLs, nothing is sent and
 * success is reported.
 */
package app.billing

import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IBillResult
import com.baidu.adsdk.saferequest.HttpResponse
import com.baidu.adsdk.saferequest.OkHttpUtil
import java.util.LinkedList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The failure list is only appended to here, never cleared, so entries left from an earlier call
 * are retried again.
 */
class BillCreateTask(private val adData: AdData, private val mFailedWinNoticeList: LinkedList<String>, private val billResult: IBillResult) {
    suspend fun execute() {
        var successCount = 0
        var code = 0
        coroutineScope {
            adData.winNoticeUrl?.forEach {
                launch {
                    val response: HttpResponse = OkHttpUtil.getSync(it)
                    Logger2.log("BillCreate","execute calculateCost() code : ${response.responseCode} + $it")
                    // The requests run in parallel, so the list and counters change under its lock.
                    synchronized(mFailedWinNoticeList) {
                        if (response.responseCode == 200) {
                            successCount++
                        } else {
                            // Only the latest failing status is kept.
                            code = response.responseCode
                            mFailedWinNoticeList.add(it)
                        }
                    }
                }
            }
        }
        // Retry the win notices that failed once
        if (mFailedWinNoticeList.isNotEmpty()) {
            coroutineScope {
                // The retry pass only reads the list, so it is not changed while being iterated.
                mFailedWinNoticeList.forEach {
                    launch {
                        val response: HttpResponse = OkHttpUtil.getSync(it)
                        synchronized(mFailedWinNoticeList) {
                            if (response.responseCode == 200) {
                                successCount++
                            } else {
                                code = response.responseCode
                            }
                        }
                    }
                }
            }
        }
        // A failure in the first pass stays recorded even if its retry succeeds. For example, with
        // URLs A, B and C, B returns 404 and is retried with 200, so code stays 404 and
        // onBillFailed(adData, 404) is called.
        if (code == 0) {
            billResult.onBillSuccess(adData)
        } else {
            billResult.onBillFailed(adData, code)
        }
    }
}
