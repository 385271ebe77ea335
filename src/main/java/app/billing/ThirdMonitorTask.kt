package app.billing

import com.baidu.common.log.Logger2
import com.baidu.adsdk.saferequest.HttpResponse
import com.baidu.adsdk.saferequest.OkHttpUtil
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ThirdMonitorTask(private val thirdMonitor: List<String>, private val mFailedThirdMonitorList: LinkedList<String>) {
    suspend fun execute() {
        var successCount = 0
        var code = 0
        // execute continues only after every first-pass request has completed.
        coroutineScope {
            thirdMonitor.forEach {
                launch {
                    val response: HttpResponse = OkHttpUtil.getSync(it)
                    Logger2.log("BillCreate","execute thirdMonitor() code : ${response.responseCode} + $it")
                    // The requests run in parallel, so the list and counters change under its lock.
                    synchronized(mFailedThirdMonitorList) {
                        if (response.responseCode == 200) {
                            successCount++
                        } else {
                            mFailedThirdMonitorList.add(it)
                            code = response.responseCode
                        }
                    }
                }
            }
        }
        // Retry the failed monitor URLs once in the background, ignoring the results
        GlobalScope.launch(Dispatchers.IO) {
            // A copy taken under the lock, so a later execute adding to the list does not break it.
            val failed = synchronized(mFailedThirdMonitorList) { mFailedThirdMonitorList.toList() }
            if (failed.isNotEmpty()) {
                coroutineScope {
                    failed.forEach {
                        launch {
                            OkHttpUtil.getSync(it)
                        }
                    }
                }
            }
        }
    }
}
