package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ReportConfig;
import app.device.PrefsStore;
import app.report.cache.CipherUtil;
import app.report.cache.ReportCache;
import app.report.cache.Reporter2;
import com.baidu.adsdk.common.AppInfo;
import com.baidu.adsdk.report.Reporter;

@RunWith(RobolectricTestRunner.class)
public class ReportEngineTest {
    private static final byte[] KEY = new byte[16];
    /**
     * Capacity 10, so add throws inside the handler once ten batches sit unread.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(10);
    private HttpServer collector;
    private String url;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The manifest's ROO_SDK_REPORT_URL, where the app's own reporter (app.cache.ReportManager) posts.
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 8787), 0);
        collector.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            // The reply goes out before decrypting, so the client is answered even if the body
            // cannot be decoded.
            ex.close();
            // Each body is Base64 cipher text; the decrypted plaintext is queued for the tests to
            // poll.
            received.add(CipherUtil.decrypt(Base64.decode(body, Base64.NO_WRAP), KEY));
        });
        collector.start();
        url = "http://127.0.0.1:" + collector.getAddress().getPort() + "/report";
        // The app's own files folder, where app.report.cache.Reporter2 keeps its cache file.
        dir = RuntimeEnvironment.getApplication().getFilesDir();
        dir.mkdirs();
        // Zeroed counters stop launches from earlier tests in this process from tripping the
        // launch-storm rule.
        PrefsStore.init(RuntimeEnvironment.getApplication(), true);
        PrefsStore.putInt("launch_times", 0);
        PrefsStore.putInt("forbid_times", 0);
    }

    @After
    public void tearDown() {
        collector.stop(0);
    }

    private File cacheFile() throws Exception {
        for (int i = 0; i < 100; i++) {
            // The engine writes on another thread, so poll up to 100 times 50 ms for a non-empty
            // file. Returns null if none appears.
            File[] files = dir.listFiles((d, n) -> n.startsWith("report_cache"));
            if (files != null && files.length > 0 && files[0].length() > 0) return files[0];
            Thread.sleep(50);
        }
        return null;
    }

    private static Map<String, String> event() {
        Map<String, String> data = new HashMap<>();
        data.put("mac", "secret-mac");
        return data;
    }

    /** The events of the cache file, decrypted, once one of them has the given cmdid. */
    private JSONArray cachedEvents(int cmdId) throws Exception {
        for (int i = 0; i < 100; i++) {
            JSONArray events = new JSONArray();
            File file = cacheFile();
            String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // The file holds Base64 entries joined by "|", each an encrypted JSON array of events.
            for (String entry : stored.split("\\|")) {
                JSONArray batch = new JSONArray(CipherUtil.decrypt(Base64.decode(entry, Base64.NO_WRAP), KEY));
                for (int k = 0; k < batch.length(); k++) events.put(batch.get(k));
            }
            // Re-read until the event shows up, because the file can appear before this event is
            // written to it.
            if (events.toString().contains("\"cmdid\":" + cmdId)) return events;
            Thread.sleep(100);
        }
        throw new AssertionError("cmdid " + cmdId + " not cached");
    }

    @Test
    public void reporterEventIsCachedEncryptedThenPostedToCollector() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The sid is set before init so the reporter is built with it.
        AppInfo.INSTANCE.setAppSid("sid1");
        Reporter.INSTANCE.initMainThread(ctx, "dlna_tv", "media1");
        Reporter.INSTANCE.reportAdRequest("key1", 200, "slot1");
        assertTrue(cachedEvents(3031).length() > 0);
        // The raw file must not contain the slot id in plain text, which shows the entries are
        // stored encrypted.
        assertFalse(new String(Files.readAllBytes(cacheFile().toPath()), StandardCharsets.UTF_8).contains("slot1"));

        // A fresh ReportManager on the same directory uploads the cache now, with no random delay.
        new ReportManager(ctx, dir, new ReportConfig(url, null, KEY, false)).uploadCache(false);
        // Batches can carry other events. The loop ends at the first 3031 event, or when 20 s pass
        // with nothing received.
        for (String batch; (batch = received.poll(20, TimeUnit.SECONDS)) != null; ) {
            JSONArray events = new JSONArray(batch);
            for (int i = 0; i < events.length(); i++) {
                if (events.getJSONObject(i).getInt("cmdid") != 3031) continue;
                JSONObject data = events.getJSONObject(i).getJSONObject("data");
                assertEquals("slot1", data.getString("adslot_id"));
                assertEquals("0", data.getString("result"));
                assertEquals("dlna_tv", data.getString("ch"));
                return;
            }
        }
        throw new AssertionError("event not posted");
    }

    @Test
    public void appReporterPostsToTheCollectorOfItsSetting() throws Exception {
        // This goes through the app's own reporter, which posts to the fixed port above.
        app.cache.ReportManager.sendNow(3001, event());
        for (String batch; (batch = received.poll(20, TimeUnit.SECONDS)) != null; ) {
            if (batch.contains("\"cmdid\":3001")) return;
        }
        throw new AssertionError("event not posted");
    }

    @Test
    public void failedUploadGoesBackToCacheFile() throws Exception {
        // The collector is stopped first, so the immediate upload fails and the event has to land
        // back in the cache file.
        collector.stop(0);
        ReportManager manager = new ReportManager(RuntimeEnvironment.getApplication(), dir,
                new ReportConfig(url, null, KEY, false));
        manager.onEvent(3008, new JSONObject().put("product", "dlna"), event(), true);
        String stored = new String(Files.readAllBytes(cacheFile().toPath()), StandardCharsets.UTF_8);
        // With a single entry, removing the "|" separators leaves one Base64 string.
        String report = CipherUtil.decrypt(Base64.decode(stored.replace("|", ""), Base64.NO_WRAP), KEY);
        assertEquals(3008, new JSONArray(report).getJSONObject(0).getInt("cmdid"));
    }

    @Test
    public void queuedSingleEventIsMergedWithTheQueuedBatches() throws Exception {
        ReportCache cache = new ReportCache(null, dir, new ReportConfig(url, null, KEY, false), "q");
        // Arrays and a bare object are mixed; the object counts as one event, so three in all.
        cache.addReport("[{\"cmdid\":1}]", true);
        cache.addReport("{\"cmdid\":2}", true);
        cache.addReport("[{\"cmdid\":3}]", true);
        assertEquals(3, new JSONArray(cache.pollReports()).length());
    }

    @Test
    public void tenQuickLaunchesForbidReporting() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Reporter2 launch = null;
        // Ten inits in a row count as ten launches. At the ninth, a report shows caching still
        // works, then its file is removed.
        for (int i = 1; i <= 10; i++) {
            launch = new Reporter2();
            launch.init(ctx, "dlna", "1.0", "tv", false);
            if (i == 9) {
                launch.reportCached(3001, event());
                assertTrue(cacheFile().delete());
            }
        }
        // After the tenth launch the report must not be cached, so no file may appear within 500
        // ms.
        launch.reportCached(3001, event());
        Thread.sleep(500);
        assertEquals(0, dir.listFiles((d, n) -> n.startsWith("report_cache")).length);
    }
}
