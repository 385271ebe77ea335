package com.baidu.adsdk.model

import android.content.Context
import com.baidu.adsdk.interfaces.IInnerReqMoreAdsCallback
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IADModel
import com.baidu.adsdk.model.interfaces.IBill
import com.baidu.adsdk.model.interfaces.IRequestResult
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.model.interfaces.SdkContext
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoreAdsRequestTaskTest {
    /** Answers every request with a failure for the same slot. */
    private class FailingModel : IADModel {
        override fun init(context: Context, sdkContext: SdkContext) {}
        override fun requestAd(requestId: String, slotId: String, request: IRequestResult) =
            request.onRequestFailed(-12, RequestInfo(requestId, "key", slotId))
        override fun createBill(adData: AdData): IBill = throw UnsupportedOperationException()
    }

    @Test
    fun failuresStopAtTheRequestBudget() {
        val model = FailingModel()
        // Callbacks may come from the follow-up thread, so a copy-on-write list collects them.
        val results = CopyOnWriteArrayList<Pair<Boolean, Int>>()
        val callback = object : IInnerReqMoreAdsCallback {
            override fun result(suc: Boolean, errCode: Int, filePath: String, adData: AdData, isFromCache: Boolean) {
                results.add(suc to errCode)
            }
        }
        val task = MoreAdsRequestTask(1, 3, 2, "slot", RuntimeEnvironment.getApplication(), WeakReference(callback))
        // The task takes its model from ModelManager; this test gives it the failing one.
        MoreAdsRequestTask::class.java.getDeclaredField("model").apply { isAccessible = true }.set(task, model)
        // This first failure counts as one of the three expected results.
        model.requestAd("first", "slot", task)
        // Follow-ups come one second apart; give them time, then check none came past the third.
        Thread.sleep(4500)
        // Three failures in all, each with the model's -12. A fourth result would mean the budget
        // was ignored.
        assertEquals(List(3) { false to -12 }, results.toList())
    }
}
