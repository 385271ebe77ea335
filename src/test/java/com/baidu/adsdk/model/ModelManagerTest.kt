package com.baidu.adsdk.model

import android.app.Application
import android.content.Context
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IADModel
import com.baidu.adsdk.model.interfaces.IBill
import com.baidu.adsdk.model.interfaces.IModelManager
import com.baidu.adsdk.model.interfaces.IReport
import com.baidu.adsdk.model.interfaces.IRequestResult
import com.baidu.adsdk.model.interfaces.SdkContext
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelManagerTest {
    /**
     * A model that does nothing. Only its identity matters for the rotation checks.
     */
    private class Model : IADModel {
        override fun init(context: Context, sdkContext: SdkContext) {}
        override fun requestAd(requestId: String, slotId: String, request: IRequestResult) {}
        override fun createBill(adData: AdData): IBill = throw UnsupportedOperationException()
    }

    /**
     * A manager whose image model may be null, to check that the rotation passes over it.
     */
    private class Manager(private val image: IADModel?) : IModelManager {
        override fun init(sdkContext: SdkContext) {}
        override fun getVideoModel(): IADModel? = null
        override fun getImageModel(): IADModel? = image
    }

    @Test
    fun rotationSkipsManagersWithoutAModelAndReachesEveryOne() {
        ModelManager.init(object : SdkContext {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
            override fun getReporter(): IReport = throw UnsupportedOperationException()
            override fun isTestMode() = true
        })
        val a = Model()
        val b = Model()
        ModelManager.register(Manager(a))
        ModelManager.register(Manager(null))
        ModelManager.register(Manager(b))
        // Whatever else is registered, each model turns up within a few calls and no call
        // returns null while some manager has a model.
        val got = (1..6).map { ModelManager.getImageModel() }
        got.forEach { assertNotNull(it) }
        // Both models must be reached, not just one of them returned every time.
        assertTrue(got.contains(a) && got.contains(b))
    }
}
