package com.baidu.adsdk.view

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import com.baidu.adsdk.R
import com.baidu.adsdk.listener.DefaultAdListener
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.player.PlayerProxy
import com.baidu.adsdk.view.AdMediaServer.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BDGLVideoViewTest {
    /**
     * With failRanges = 1, the first ranged download gets a 500 and later ones succeed.
     */
    private val server = AdMediaServer(mapOf("/ad.mp4" to "video ad bytes".toByteArray()), failRanges = 1)
    private val events = mutableListOf<String>()
    private val listener = object : DefaultAdListener() {
        override fun onAdPrepared(info: RequestInfo?) { events += "prepared" }
        override fun onAdStart() { events += "start" }
        override fun onAdFinish(info: RequestInfo?) { events += "finish" }
        override fun onAdFailed(info: RequestInfo?, errorCode: Int, message: String?) { events += "failed $errorCode" }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun autoSlotRetriesAFailedDownloadPlaysAndCountsDownToTheNextAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).create()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.slotid, "video_slot").addAttribute(R.attr.auto, "true").build()
        val view = BDGLVideoView(activity.get(), attrs)
        activity.get().setContentView(view, ViewGroup.LayoutParams(400, 300))
        // The 5000 ms info is registered before the load, so the cached ad plays as a 5 s video.
        server.cached("/ad.mp4", 5000)
        view.controller.addAdListener(listener)

        activity.start().resume()
        waitFor(20) { "start" in events && view.adCounts == 2 }
        // The ad source was asked, its download failed once and the load was retried; at 5 s left
        // the countdown asked for the next ad, which the view queued behind the playing one.
        // (ad source, download: length then range, which fails; ad source, resumed range; ad source,
        // whose answer is cached already).
        assertEquals(listOf("/ad.mp4", "/ad.mp4", "/ad.mp4 range", "/ad.mp4", "/ad.mp4 range", "/ad.mp4"), server.requests)
        assertEquals(listOf("prepared", "start"), events)
        // 5100 ms of looper time ends the 5 s ad. The queued ad then prepares and starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        waitFor(5) { events.size == 5 }
        assertEquals(listOf("prepared", "start", "finish", "prepared", "start"), events)
    }

    @Test
    fun withoutAutoAFailedDownloadIsToldToTheListenerNotRetried() {
        // No auto attribute is set, so a failed load goes to the listener instead of being
        // retried.
        val view = BDGLVideoView(Robolectric.buildActivity(Activity::class.java).setup().get())
        view.controller.setSlotid("video_slot")
        view.controller.addAdListener(listener)
        view.controller.loadAdAsync()
        waitFor(10) { events.isNotEmpty() }
        // The range's 500 leaves the file short (md5 check, -6); an auto view would ask again in 1 s.
        waitFor(2) { false }
        assertEquals(listOf("failed -6"), events)
        // Only the first load's three requests appear: length, then the failing range. No retry
        // followed.
        assertEquals(listOf("/ad.mp4", "/ad.mp4", "/ad.mp4 range"), server.requests)
    }

    @Test
    fun playLocalMediaShowsTheFileAndACaptureIsTaken() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = BDGLVideoView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(400, 300))
        // The view is measured and laid out by hand because nothing draws here. The 400 px capture
        // width depends on it.
        view.measure(400, 300)
        view.layout(0, 0, 400, 300)
        val controller = view.controller
        controller.setSlotid("video_slot")
        // The host's own player: the view hands it a surface at once (no hardware drawing here).
        controller.setIPlayer(PlayerProxy(PlayerProxy.PlayerType.TYPE_SYSTEM))
        controller.addAdListener(listener)
        controller.addAdListener(object : DefaultAdListener() {
            // Showing from onAdPrepared starts playback as soon as the file is prepared.
            override fun onAdPrepared(info: RequestInfo?) = controller.showAd()
        })
        val file = File(activity.cacheDir, "local.mp4").apply { writeText("local video") }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(3000, 0))

        controller.playLocalMedia(file, "http://127.0.0.1/local.mp4", "", 0f, 3)
        waitFor(5) { "start" in events }
        var capture: Bitmap? = null
        controller.captureAsync { capture = it }
        waitFor(5) { capture != null }
        assertEquals(400, capture!!.width)
        // 3100 ms passes the 3000 ms local video, so finish follows start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(listOf("prepared", "start", "finish"), events)
    }
}
