package app.billing

import android.os.Looper
import com.baidu.adsdk.model.ModelManager
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.IBillResult
import com.baidu.adsdk.model.interfaces.IReport
import com.baidu.adsdk.model.interfaces.IRequestResult
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.model.interfaces.SdkContext
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric keeps the main looper paused, so the test idles it to run posted callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val image = "not really a png".toByteArray()
    private val notices = Collections.synchronizedList(mutableListOf<String>())
    @Volatile private var winStatus = 200
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Port 0 picks a free port, and the URLs below read it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val query = ex.requestURI.query.orEmpty()
            // Each notice query is kept so tests can check which events were sent and how often.
            if (ex.requestURI.path == "/notice") notices.add(query)
            val code = when (ex.requestURI.path) {
                "/ad.png" -> 200
                "/notice" -> if (query.startsWith("event=win")) winStatus else 200
                else -> 404
            }
            val body = if (code == 200 && ex.requestURI.path == "/ad.png") image else ByteArray(0)
            // For HttpServer, -1 means no body, while 0 would mean a chunked body of unknown
            // length.
            ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        // Manifest meta-data points at the loopback server: two comma-separated media URLs, and
        // only the .png one answers 200.
        val meta = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
        meta.putString("TIANJI_AD_MEDIA", "$base/ad.png, $base/ad.mp4")
        meta.putString("TIANJI_AD_NOTICE", "$base/notice")
        // getReporter throws, so any path that reports through it fails the test.
        ModelManager.init(object : SdkContext {
            override fun getApplication() = app
            override fun getReporter(): IReport = throw UnsupportedOperationException()
            override fun isTestMode() = true
        })
    }

    @After
    fun tearDown() = server.stop(0)

    /** Asks the ad source that ModelManager loaded for an image ad, as the gallery presenter does. */
    private fun requestImageAd(): AdData {
        // getImageModel can return other sources. After 20 tries with none from this package,
        // first throws NoSuchElementException.
        val model = generateSequence { ModelManager.getImageModel() }.take(20)
            .first { it.javaClass.name.startsWith("com.baidu.libtianjiadsdk.") }
        val answers = LinkedBlockingQueue<Any>()
        model.requestAd("r1", "slot1", object : IRequestResult {
            override fun onRequestSuccess(adData: AdData) { answers.put(adData) }
            override fun onRequestFailed(code: Int, requestInfo: RequestInfo) { answers.put(code) }
        })
        // Up to 200 rounds of idling plus a 50 ms poll, about 10 s, before giving up.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A failure queues an Int code, so the cast throws and the test fails there.
            answers.poll(50, TimeUnit.MILLISECONDS)?.let { return it as AdData }
        }
        throw AssertionError("no answer")
    }

    private fun bill(ad: AdData): Pair<String, Int> {
        val results = LinkedBlockingQueue<Pair<String, Int>>()
        ad.model!!.createBill(ad).calculateCost(ad, object : IBillResult {
            override fun onBillSuccess(adData: AdData) { results.put("success" to 0) }
            override fun onBillFailed(adData: AdData, ec: Int) { results.put("failed" to ec) }
        })
        // poll returns null after 30 s, so !! fails the test when no bill result arrives.
        return results.poll(30, TimeUnit.SECONDS)!!
    }

    @Test
    fun adFromTheMediaSettingIsBilledThroughItsWinNoticeAndMonitor() {
        val ad = requestImageAd()
        assertEquals("success" to 0, bill(ad))
        // The win notice carries the ad's md5 as search_key and the request id given to requestAd.
        assertTrue(notices.any { it.startsWith("event=win&search_key=${ad.md5}&request_id=r1") })
        assertTrue(notices.any { it.startsWith("event=monitor&") })
    }

    @Test
    fun aRefusedWinNoticeIsRetriedOnceThenFailsTheBillWithItsStatus() {
        val ad = requestImageAd()
        // Set after the request, so only the notices sent during billing are refused.
        winStatus = 500
        assertEquals("failed" to 500, bill(ad))
        // Two win notices: the first try and exactly one retry.
        assertEquals(2, notices.count { it.startsWith("event=win") })
    }
}
