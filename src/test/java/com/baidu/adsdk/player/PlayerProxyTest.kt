package com.baidu.adsdk.player

import android.os.Looper
import com.baidu.adsdk.interfaces.IPlayerCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * These tests run on Robolectric. Prepare and playback callbacks reach the callback only when the
 * main looper is idled or its clock is advanced.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerProxyTest {
    private val events = mutableListOf<String>()
    private val callback = object : IPlayerCallback {
        override fun notifyPlayerPrepared() { events += "prepared" }
        override fun notifyPlayerFail(errorCode: Int) { events += "fail $errorCode" }
        override fun notifyPlayerCompetition() { events += "complete" }
    }
    private val player = PlayerProxy(PlayerProxy.PlayerType.TYPE_SYSTEM).apply { setIPlayerCallback(callback) }

    private fun media(): File = File.createTempFile("video", ".mp4").also {
        // ShadowMediaPlayer plays only sources it has info for: here 2000 ms long, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(2000, 0))
    }

    @Test
    fun playsAFileToItsEnd() {
        player.preparing(media().path)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared"), events)
        assertEquals(2000L, player.getDuration())
        player.start()
        // 2100 ms of looper time runs past the 2000 ms clip, so completion must have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(listOf("prepared", "complete"), events)
    }

    @Test
    fun missingFileFailsAndThePlayerCanPrepareAgain() {
        player.preparing("/no/such/ad.mp4")
        // Nothing was idled, so the missing file's failure is reported during the preparing call
        // itself.
        assertEquals(listOf("fail -201"), events)
        player.preparing(media().path)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("fail -201", "prepared"), events)
    }

    @Test
    fun stopAfterPrepareResetsToIdle() {
        player.preparing(media().path)
        shadowOf(Looper.getMainLooper()).idle()
        // Stop must clear the prepared state. Otherwise the start below would play, or the next
        // prepare would be refused.
        player.stop()
        // Idle again: a start without a new prepare is ignored, a new prepare is taken.
        player.start()
        player.preparing(media().path)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared", "prepared"), events)
    }
}
