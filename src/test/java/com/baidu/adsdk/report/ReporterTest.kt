package com.baidu.adsdk.report

import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.PrefsCache
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReporterTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppInfo.appSid = "sid1"
        Reporter.initMainThread(ctx, "tv", "media1")
    }

    @Test
    fun frequencyLimitsDropReportsPastTheirWindowCount() {
        // An empty stored window makes the count start from zero.
        Reporter.interProcessStorage.put("3031", "")
        repeat(12) { Reporter.reportAdRequest("key", 200, "slot") }
        // There were 12 reports, but the window admits 10. The last two are dropped, not counted.
        assertEquals(10, JSONObject(Reporter.interProcessStorage.get("3031", "")).getInt("count"))

        // Zero clears the last-report time for 3026.
        Reporter.interProcessStorage.put("3026", 0L)
        Reporter.reportSignalInfo(true)
        val first = Reporter.interProcessStorage.get("3026", 0L)
        // The second report comes a few ms later, inside the window, so the stored time stays the
        // first one's.
        Thread.sleep(5)
        Reporter.reportSignalInfo(true)
        assertTrue(first > 0)
        assertEquals(first, Reporter.interProcessStorage.get("3026", 0L))
    }

    @Test
    fun deviceInfoIsReportedOnceADay() {
        PrefsCache.init(ctx)
        ReportStarter.start(ctx)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // The daily report runs off the test thread, so this polls for up to 5 s (100 × 50 ms).
        for (i in 0 until 100) {
            if (PrefsCache.getKeyValue(PrefsCache.CacheKey.DEVICEINFO_REPORT_LAST_DAY, 0) == today) break
            Thread.sleep(50)
        }
        assertEquals(today, PrefsCache.getKeyValue(PrefsCache.CacheKey.DEVICEINFO_REPORT_LAST_DAY, 0))
        // The resolution is reported as width*height, e.g. "1920*1080".
        assertTrue(DisplayConfig.resolution.matches(Regex("\\d+\\*\\d+")))
    }
}
