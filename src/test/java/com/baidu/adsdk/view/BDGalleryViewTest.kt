package com.baidu.adsdk.view

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import com.baidu.adsdk.R
import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.listener.DefaultAdListener
import com.baidu.adsdk.model.interfaces.RequestInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BDGalleryViewTest {
    /**
     * Unlike AdMediaServer.waitFor, each round moves the looper clock 20 ms, so delayed tasks come
     * due.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            // The main looper's clock follows the wall clock, so the fade's delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun playLocalMediaShowsTheFileCountsDownAndCaptures() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CacheUtils.init(activity.application, activity.cacheDir.path)
        com.baidu.adsdk.common.AppInfo.appSid = "sid1"
        com.baidu.adsdk.report.Reporter.initMainThread(activity.application, "tv", "media1")
        // intervalTime 5 shows each image for 5 s. That is why the wait for finish below allows 15
        // s.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.intervalTime, "5").build()
        val view = BDGalleryView(activity, attrs)
        activity.setContentView(view, ViewGroup.LayoutParams(400, 300))
        view.measure(400, 300)
        view.layout(0, 0, 400, 300)
        val events = mutableListOf<String>()
        val controller = view.controller
        controller.setSlotid("slot")
        controller.addAdListener(object : DefaultAdListener() {
            override fun onAdPrepared(info: RequestInfo?) { events += "prepared"; controller.showAd() }
            override fun onAdStart() { events += "start" }
            override fun onAdFinish(info: RequestInfo?) { events += "finish" }
        })
        val file = File(activity.cacheDir, "local.png")
        // A real PNG is written so the file decodes as a 20×10 image.
        file.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        controller.playLocalMedia(file, "http://127.0.0.1/local.png", "", 0f, 5)
        waitFor(10) { "start" in events }
        var capture: Bitmap? = null
        controller.captureAsync { capture = it }
        waitFor(5) { capture != null }
        assertNotNull(capture)
        waitFor(15) { "finish" in events }
        assertEquals(listOf("prepared", "start", "finish"), events)
    }

    @Test
    fun autoSlotShowsEachQueuedImageOnceThenAsksForMore() {
        // The widths differ so the two ads' bodies, and so their md5 cache names, differ too.
        val pngs = listOf(20, 30).map { w -> ByteArrayOutputStream().also {
            Bitmap.createBitmap(w, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray() }
        val server = AdMediaServer(mapOf("/1.png" to pngs[0], "/2.png" to pngs[1]))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.auto, "true")
            .addAttribute(R.attr.slotid, "image_slot").addAttribute(R.attr.intervalTime, "5").build()
        val view = BDGalleryView(activity, attrs)
        activity.setContentView(view, ViewGroup.LayoutParams(400, 300))
        view.measure(400, 300)
        view.layout(0, 0, 400, 300)
        val finished = mutableListOf<String>()
        view.controller.addAdListener(object : DefaultAdListener() {
            override fun onAdFinish(info: RequestInfo?) { finished += info!!.searchKey }
        })

        view.controller.loadAdAsync()
        // This allows up to 25 s: two 5 s images plus loading, and then a third ad playing.
        waitFor(25) { finished.size == 2 && view.state == AbstractAdView.PlayState.PLAYING }
        server.stop()
        // Two different ads, each reported finished once.
        assertEquals(2, finished.toSet().size)
        // Both left the queue: the ad playing now came from a new request, at full opacity.
        assertEquals(AbstractAdView.PlayState.PLAYING, view.state)
        // An alpha of 1 means the new ad's fade-in has finished.
        assertEquals(1f, view.imageView.alpha)
    }

    @Test
    fun aCaptureTheCallbackRecyclesLeavesTheShownImage() {
        val view = BDGalleryView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The shown bitmap is kept apart from any capture. Recycling the capture must leave this
        // one usable.
        val shown = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false)
        view.imageView.setImageBitmap(shown)
        // The callback recycles whatever bitmap it is handed.
        view.captureMonitorAsync { it?.recycle() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown.isRecycled)
    }
}
