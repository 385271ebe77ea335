package com.baidu.adsdk.view

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.baidu.adsdk.R
import com.baidu.adsdk.listener.DefaultAdListener
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.player2.LifecycleListener
import com.baidu.adsdk.player2.LifecycleRegistry
import com.baidu.adsdk.view.AdMediaServer.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BDMixMediaPlayViewTest {
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    private val server = AdMediaServer(mapOf("/ad.mp4" to "mixed video ad".toByteArray(), "/ad.png" to png))

    @After
    fun tearDown() = server.stop()

    @Test
    fun autoPlayAlternatesAVideoAdAndAnImageAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cached video is 2000 ms long, so the 2100 ms idle below ends it.
        server.cached("/ad.mp4", 2000)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.playAuto, "true")
            .addAttribute(R.attr.videoslotid, "video_slot").addAttribute(R.attr.imageslotid, "image_slot")
            .addAttribute(R.attr.intervalTime, "5").build()
        val view = BDMixMediaPlayView(activity, attrs)
        activity.setContentView(view, ViewGroup.LayoutParams(400, 300))
        view.measure(400, 300)
        view.layout(0, 0, 400, 300)
        val events = mutableListOf<String>()
        // Both controllers write to one list, tagged by kind, so the order across the two slots is
        // checked.
        for ((kind, controller) in listOf("video" to view.videoController, "image" to view.imageController)) {
            controller.addAdListener(object : DefaultAdListener() {
                override fun onAdPrepared(info: RequestInfo?) { events += "$kind prepared" }
                override fun onAdStart() { events += "$kind start" }
                override fun onAdFinish(info: RequestInfo?) { events += "$kind finish" }
            })
        }

        waitFor(10) { "video start" in events }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        waitFor(10) { "image start" in events }
        // While the image ad shows, the video view is hidden but keeps its layout space.
        assertEquals(View.INVISIBLE, view.videoView.visibility)
        // The image's 5 s are up: the mix goes back to a video ad.
        waitFor(15) { events.size == 8 }
        assertEquals(listOf("video prepared", "video start", "video finish", "image prepared", "image start",
            "image finish", "video prepared", "video start"), events)
    }

    @Test
    fun aListenerBoundTwiceHearsEachPauseOnceAndNoneOnceUnbound() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val view = View(activity.get())
        var pauses = 0
        val listener = object : LifecycleListener { override fun notifyPause() { pauses++ } }
        LifecycleRegistry.bindToActivity(view, listener)
        // Binding the same listener twice must still deliver each pause once.
        LifecycleRegistry.bindToActivity(view, listener)
        activity.pause().resume()
        assertEquals(1, pauses)
        LifecycleRegistry.unbindFromActivity(view, listener)
        // Once unbound, pauses no longer reach the listener.
        activity.pause()
        assertEquals(1, pauses)
    }

    @Test
    fun aDestroyedMixViewNoLongerHearsItsControllers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val view = BDMixMediaPlayView(activity.get(), Robolectric.buildAttributeSet().addAttribute(R.attr.playAuto, "true").build())
        // The activity is taken through pause and stop to destroy, which tears down the mix view.
        activity.pause().stop().destroy()
        // A failure the video slot reports late would switch a live mix to images.
        view.videoView.p.notifyAdFailed(RequestInfo("", "", ""), -100, "")
        // The mix must still show video, because the destroyed view ignored the late failure.
        assertTrue(view.showingVideo)
    }
}
