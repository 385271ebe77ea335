package com.baidu.dlna.dlnaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.baidu.dlna.MediaControl;
import com.baidu.dlna.PlaybackListenerManager;
import com.baidu.tvplayer.ijkplayer.IjkPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens of other versions: started with a media URL, each plays, answers play/pause/seek, and exits on back. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * The screen must be an Activity for Robolectric and a MediaControl for the state and seek
     * calls.
     */
    private static <T extends Activity & MediaControl> T open(Class<T> screen, MediaServer media) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(media.url("/song.wav")));
        T player = Robolectric.buildActivity(screen, intent).setup().get();
        MediaServer.await(() -> player.getState() == 1);
        // await gives up silently, so this assert is what turns a timeout into a failure.
        assertEquals(1, player.getState());
        // 480000 data bytes at 8000 bytes/s give 60000 ms.
        assertEquals(60000, PlaybackListenerManager.instance.getDuration());
        // The screen registered its media: a remote Play resumes it.
        assertEquals(media.url("/song.wav"), PlaybackListenerManager.instance.getMediaKey());
        // Pausing locally and resuming through the manager proves that the manager drives this
        // screen.
        player.pause();
        PlaybackListenerManager.instance.play();
        assertEquals(1, player.getState());
        return player;
    }

    private static void key(Activity screen, int code) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void exoScreenPlaysPausesSeeksAndExits() throws Exception {
        // try-with-resources stops the server even when an assertion fails.
        try (MediaServer media = new MediaServer()) {
            CustomePlayerActivity player = open(CustomePlayerActivity.class, media);
            key(player, KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(2, player.getState());
            // From 30000 ms, one DPAD_RIGHT lands at 45000, a 15 s step on this screen.
            player.seekTo(30000);
            key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(45000, player.getCurrentPosition());
            // The 60 s track length as HH:MM:SS.
            assertEquals("00:01:00", player.getPositionInfo().getTrackDuration());
            key(player, KeyEvent.KEYCODE_BACK);
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void ijkScreenPlaysPausesSeeksAndExitsOnSecondBack() throws Exception {
        try (MediaServer media = new MediaServer()) {
            IjkPlayerActivity player = open(IjkPlayerActivity.class, media);
            key(player, KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(2, player.getState());
            player.seekTo(30000);
            assertEquals(30000, player.getCurrentPosition());
            // The first back leaves the screen open; only the second finishes it.
            player.onBackPressed();
            assertFalse(player.isFinishing());
            player.onBackPressed();
            assertTrue(player.isFinishing());
        }
    }
}
