package com.baidu.adsdk.monitor.uploadcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.baidu.adsdk.common.AppInfo;
import com.baidu.adsdk.model.interfaces.AdData;
import com.baidu.adsdk.model.interfaces.MonitorAdData;
import com.baidu.adsdk.model.interfaces.MonitorData;
import com.baidu.adsdk.model.interfaces.MonitorTime;
import com.baidu.adsdk.player2.AdPlayerMonitor.PlayerState;
import com.baidu.adsdk.report.Reporter;
import com.baidu.adsdk.saferequest.libencrypt.EncryptUtilWrapper;
import com.baidu.common.log.Logger2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UploadZipTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppInfo.INSTANCE.setAppSid("sid");
        Reporter.INSTANCE.initMainThread(app, "tv", "media");
        // The index is set up once per process; each test here has a new files folder.
        Field inited = RecordZipFileHelper.class.getDeclaredField("inited");
        inited.setAccessible(true);
        // Clears the static flag so that init reads this test's files folder again instead of
        // keeping the previous test's index.
        inited.setBoolean(null, false);
        RecordZipFileHelper.init(app);
    }

    private static MonitorData play() {
        // The search key is key1 and the material md5 is abc. The zip is named after that md5.
        AdData ad = new AdData("http://m/a.jpg", 1, 15, "abc", "key1", "req", "slot", 0L, null, null, null);
        return new MonitorData(new MonitorAdData(ad, "mac", "sid", ""), new MonitorTime());
    }

    /**
     * Writes a small file for each name into the cache folder and returns their paths.
     */
    private List<String> captures(String... names) throws Exception {
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File capture = new File(app.getCacheDir(), name);
            Files.write(capture.toPath(), name.getBytes());
            paths.add(capture.getPath());
        }
        return paths;
    }

    @Test
    public void capturesOfOnePlayArePackedIntoOneIndexedZip() throws Exception {
        List<String> paths = captures("READY.png", "PLAYING.png", "END.png");
        // The map ties the first capture's path to the play data, and all the listed paths go into
        // one zip.
        RocketService.Companion.addUploadFile(app, paths.get(0), Collections.singletonMap(paths.get(0), play()), paths);

        Map<String, MonitorData> records = RecordZipFileHelper.INSTANCE.loadRecords(app);
        assertEquals(1, records.size());
        String path = records.keySet().iterator().next();
        // The zip name ends with an underscore and the material md5.
        assertTrue(path.endsWith("_abc.zip"));
        try (ZipFile zip = new ZipFile(path)) {
            assertEquals(3, zip.size());
            assertTrue(zip.getEntry("PLAYING.png") != null);
        }
        // The index stores the play data with the zip, so the search key can be read back from it.
        assertEquals("key1", records.get(path).getMonitorAdData().getAdData().getSearchKey());
    }

    @Test
    public void aMissingCaptureLeavesNothingToUpload() throws Exception {
        List<String> paths = captures("READY.png");
        // A path with no file behind it, so packing fails and nothing is indexed.
        paths.add(new File(app.getCacheDir(), "gone.png").getPath());
        RocketService.Companion.addUploadFile(app, paths.get(0), Collections.singletonMap(paths.get(0), play()), paths);
        assertTrue(RecordZipFileHelper.INSTANCE.loadRecords(app).isEmpty());
    }

    @Test
    public void aPlayAfterAnUnfinishedOneIsPackedWhole() throws Exception {
        List<String> paths = captures("READY.png", "PLAYING.png", "END.png");
        CacheZipManager manager = new CacheZipManager();
        // A cleared reference, so no listener is told of the search key.
        WeakReference<CacheZipManager.SearchKeyListener> none = new WeakReference<>(null);
        // The first play stops after PLAYING; the second one records all three states.
        manager.addUploadFile(app, PlayerState.READY, paths.get(0), none);
        manager.addUploadFile(app, PlayerState.PLAYING, paths.get(1), none);
        // The captures are indexed by ordinal, so PlayerState must have exactly three values in
        // the order READY, PLAYING, END.
        for (PlayerState state : PlayerState.values()) {
            manager.addUploadFile(app, state, paths.get(state.ordinal()), none);
        }
        manager.monitorData = play();
        // Packing runs off this thread. The loop below waits up to 5 seconds for the last capture
        // to be deleted.
        manager.checkReadyAndUpload(app, none);

        // The captures are deleted once they are packed.
        for (int i = 0; i < 100 && new File(paths.get(2)).exists(); i++) {
            Thread.sleep(50);
        }
        Map<String, MonitorData> records = RecordZipFileHelper.INSTANCE.loadRecords(app);
        assertEquals(1, records.size());
        try (ZipFile zip = new ZipFile(records.keySet().iterator().next())) {
            assertEquals(3, zip.size());
        }
    }

    @Test
    public void uploadRoutineWaitsAtTheClosedGate() throws Exception {
        Logger2.init(true, "test");
        EncryptUtilWrapper.init(app);
        // An existing indexed zip gives the upload routine something to send.
        File zip = new File(app.getDir("zip", Context.MODE_PRIVATE), "1_abc.zip");
        Files.write(zip.toPath(), new byte[] {1});
        RecordZipFileHelper.INSTANCE.putRecord(zip.getPath(), play());

        ServiceController<RocketService> service = Robolectric.buildService(RocketService.class).create();
        boolean waiting = false;
        for (int i = 0; i < 60 && !waiting; i++) {
            Thread.sleep(50);
            // The routine logs this while identity verification has not passed, then waits.
            waiting = ShadowLog.getLogsForTag("SILOG_RocketService").stream()
                .anyMatch(l -> l.msg.startsWith("verify identity fail"));
        }
        service.destroy();
        // The routine's thread ends with the service.
        boolean threadLeft = true;
        // The thread named rocket_service must be gone within about 3 seconds of destroy.
        for (int i = 0; i < 60 && threadLeft; i++) {
            Thread.sleep(50);
            threadLeft = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("rocket_service"));
        }

        assertFalse(threadLeft);
        assertTrue(waiting);
        assertFalse(EncryptUtilWrapper.isVerifyed());
        // Nothing was sent, so both the zip and its index entry remain.
        assertTrue(zip.exists());
        assertEquals(1, RecordZipFileHelper.INSTANCE.loadRecords(app).size());
    }
}
