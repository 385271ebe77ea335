package com.baidu.adsdk

import app.cache.ReportManager
import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.ScheduledScope
import com.baidu.adsdk.model.ModelManager
import com.baidu.adsdk.monitor.uploadcontrol.UploadZipStrategy
import com.baidu.adsdk.plugin.PluginQueryStrategy
import com.baidu.dlna.DlnaApp
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdWrapperTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the strategy's private scheduler, then that scheduler's coroutine job, by reflection.
     * An active job means the periodic work was started. Renaming either field breaks this helper.
     */
    private fun scheduled(strategy: Any): Boolean {
        val scheduler = strategy.javaClass.getDeclaredField("scheduler").apply { isAccessible = true }.get(strategy)
        val job = ScheduledScope::class.java.getDeclaredField("job").apply { isAccessible = true }.get(scheduler)
        return (job as Job).isActive
    }

    /**
     * Returns the message of the RuntimeException that block throws, or null when block finishes
     * normally.
     */
    private fun refused(block: () -> Unit): String? =
        try { block(); null } catch (e: RuntimeException) { e.message }

    @Test
    fun appStartInitsEveryServiceAndASecondInitTakesTheInitedBranch() {
        // DlnaApp.onCreate called AdWrapper.init with the manifest's meta-data.
        assertTrue(DlnaApp.adSdkReady)
        assertEquals("dlna_tv_01", AppInfo.mediaId)
        ReportManager.send(3002, mapOf("k" to "v"))
        assertTrue(CacheUtils.MEDIA_CACHE_DIR.path.startsWith(app.cacheDir.path) && CacheUtils.MEDIA_CACHE_DIR.isDirectory)
        assertTrue(scheduled(PluginQueryStrategy) && scheduled(UploadZipStrategy))
        // getImageModel rotates between registered managers, so it is called repeatedly until the
        // plugin's model turns up.
        assertTrue(generateSequence { ModelManager.getImageModel() }.take(20)
            .any { it.javaClass.name.startsWith("com.baidu.libtianjiadsdk.") })

        // A second init must not repeat setup. The CraftsMan log line shows it took the
        // already-inited path.
        AdWrapper.init(app, "dlna_renderer", "dlna_tv", null)
        assertTrue(ShadowLog.getLogsForTag("CraftsMan").any { it.msg == "craftsman has already been inited!!" })
    }

    @Test
    fun settersRefuseBeforeInitAndBadMediaIdsAreRefused() {
        val isInit = AdWrapper::class.java.getDeclaredField("isInit").apply { isAccessible = true }
        // isInit is switched off only to reach the guard and is restored right away. AdWrapper is
        // process-wide, so other tests still see the init done at app start.
        isInit.setBoolean(AdWrapper, false)
        assertEquals("init AdWrapper first", refused { AdWrapper.setIsAIO(true) })
        isInit.setBoolean(AdWrapper, true)

        assertEquals("mediaId is empty, if u needn't this, you can pass null", refused { BDAdSdk.init(app, "s", "c", "") })
        assertEquals("only numbers and letters and _ compose this string", refused { BDAdSdk.init(app, "s", "c", "tv 01") })
        assertEquals("max length is 64, you exceed the limit", refused { BDAdSdk.init(app, "s", "c", "a".repeat(65)) })
    }
}
