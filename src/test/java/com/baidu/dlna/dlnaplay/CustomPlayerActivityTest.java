package com.baidu.dlna.dlnaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import app.player.ipc.PlayerControl;
import com.baidu.dlna.DlnaApp;
import com.baidu.dlna.PlayerCtrlService;
import com.baidu.dlna.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The video/audio cast screen, cast and driven through the player control binder the renderer's
 * AVTransport binds: the ad (served by the ad source stand-in from this test's server) with its
 * countdown, then the media.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPlayerActivityTest {
    private static final String DIDL = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
            + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item><upnp:class>%s</upnp:class></item></DIDL-Lite>";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * In the same process, asInterface returns the local object, so calls reach the service
     * directly without a second process.
     */
    private final PlayerControl control = PlayerControl.Stub.asInterface(
            Robolectric.buildService(PlayerCtrlService.class).create().get().onBind(new Intent()));
    private MediaServer media;
    private ActivityController<CustomPlayerActivity> screen;

    @Before
    public void serve() throws Exception {
        media = new MediaServer();
    }

    @After
    public void close() {
        media.close();
    }

    /** Points the ad source at adPath, casts mediaPath and opens the screen the app starts for it. */
    private CustomPlayerActivity cast(String adPath, String mediaPath, String upnpClass) throws Exception {
        // Set before the cast so the screen loads the ad from this test's server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("TIANJI_AD_MEDIA", media.url(adPath));
        // Plain markup here: the metadata goes straight to the binder, not inside a SOAP body.
        control.setSource(media.url(mediaPath), String.format(DIDL, upnpClass));
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomPlayerActivity.class.getName(), screen.getComponent().getClassName());
        this.screen = Robolectric.buildActivity(CustomPlayerActivity.class, screen).setup();
        return this.screen.get();
    }

    @Test
    public void castVideoShowsTheAdWithItsCountdownThenPlays() throws Exception {
        assertTrue(DlnaApp.adSdkReady);
        CustomPlayerActivity player = cast("/ad.png", "/song.wav", "object.item.videoItem");
        MediaServer.await(() -> player.countdownView.getVisibility() == View.VISIBLE);
        // The countdown starts at 5, and the media stays paused while the ad shows.
        assertEquals("广告 5", player.countdownView.getText().toString());
        assertEquals(View.VISIBLE, player.adView.getVisibility());
        assertTrue(control.isPaused());
        MediaServer.await(() -> "广告 4".contentEquals(player.countdownView.getText()));
        assertEquals("广告 4", player.countdownView.getText().toString());
        // After the ad, its view goes INVISIBLE rather than GONE, and the player reaches state 1.
        MediaServer.await(() -> player.getState() == 1 && player.adView.getVisibility() == View.INVISIBLE);
        assertEquals(CustomPlayerActivity.PlaybackState.PLAYING_VIDEO, player.state);
        assertEquals(View.VISIBLE, player.playerView.getVisibility());
        assertEquals(60000, control.getDuration());
    }

    @Test
    public void controlPointPausesSeeksResumesAndStopsThePlayer() throws Exception {
        CustomPlayerActivity player = cast("/ad.png", "/song.wav", "object.item.audioItem.musicTrack");
        MediaServer.await(() -> player.getState() == 1);
        control.pause();
        MediaServer.await(() -> player.findViewById(R.id.iv_video_pause).getVisibility() == View.VISIBLE);
        assertTrue(control.isPaused());
        control.seekTo(30000);
        assertEquals(30000, control.getCurrentPosition());
        control.play();
        assertEquals(false, control.isPaused());
        control.stop();
        assertTrue(player.isFinishing());
        assertEquals(null, player.player);
    }

    @Test
    public void pushToTheOpenScreenPlaysTheNewMedia() throws Exception {
        CustomPlayerActivity player = cast("/ad.png", "/song.wav", "object.item.audioItem.musicTrack");
        MediaServer.await(() -> player.getState() == 1);
        control.seekTo(30000);
        control.setSource(media.url("/song.wav?next"), String.format(DIDL, "object.item.audioItem.musicTrack"));
        screen.newIntent(shadowOf(app).getNextStartedActivity());
        // A position below 30000 shows the new media started from its beginning and did not keep
        // the earlier seek.
        MediaServer.await(() -> player.getState() == 1 && player.getCurrentPosition() < 30000);
        assertTrue(player.getCurrentPosition() < 30000);
    }

    @Test
    public void remoteKeysPauseAndSkipAndBackTwiceExits() throws Exception {
        CustomPlayerActivity player = cast("/ad.png", "/song.wav", "object.item.audioItem.musicTrack");
        MediaServer.await(() -> player.getState() == 1);
        // DPAD_CENTER on a playing screen pauses it (state 2).
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(2, player.getState());
        control.seekTo(30000);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // Right then left from 30000 ends at 40000, so a right step moves 10 s further than a left
        // step moves back.
        assertEquals(40000, player.getCurrentPosition());
        player.onBackPressed();
        // The first back press only arms the exit; the second one finishes the screen.
        assertEquals(false, player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void adThatLoadsTooLongFallsThroughToTheVideo() throws Exception {
        long start = SystemClock.uptimeMillis();
        CustomPlayerActivity player = cast("/slow.png", "/song.wav", "object.item.videoItem");
        MediaServer.await(() -> player.getState() == 1);
        // Playback starts no sooner than 3 s after the cast: a slow ad is waited on for at least
        // that long.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(View.VISIBLE, player.playerView.getVisibility());
        assertEquals(View.INVISIBLE, player.countdownView.getVisibility());
    }

    @Test
    public void failedAdPlaysTheVideoAtOnceAndMissingMediaClosesTheScreen() throws Exception {
        long start = SystemClock.uptimeMillis();
        CustomPlayerActivity player = cast("/none.png", "/song.wav", "object.item.videoItem");
        MediaServer.await(() -> player.getState() == 1);
        // A failed ad falls through at once, without waiting out the slow-ad delay.
        assertTrue(SystemClock.uptimeMillis() - start < 3000);

        // Media that cannot be loaded must close the screen rather than leave it open.
        CustomPlayerActivity missing = cast("/ad.png", "/missing.wav", "object.item.audioItem.musicTrack");
        MediaServer.await(missing::isFinishing);
        assertTrue(missing.isFinishing());
    }
}
