package app.report2;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import app.report.api.ReportCallback;
import app.report.api.ReportSdk;
import app.report.cache.CipherUtil;
import com.sun.net.httpserver.HttpServer;
import stats.core.internal.client.ReporterImpl;
import stats.core.internal.config.SdkConfig;
import stats.core.internal.prefs.SdkPrefs;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reporter2 (started by the app's crash fuse) reporting through ReportSdk to a loopback collector. */
@RunWith(RobolectricTestRunner.class)
public class Reporter2Test {
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private HttpServer collector;
    private String url;

    @Before
    public void setUp() throws Exception {
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            // The query and the decrypted body are joined by a space so awaitEvent can check both.
            received.add(ex.getRequestURI().getQuery() + " "
                    + CipherUtil.decrypt(Base64.decode(body, Base64.NO_WRAP), ReporterImpl.KEY));
            byte[] answer = "{\"errno\":0}".getBytes(UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        collector.start();
        url = "http://127.0.0.1:" + collector.getAddress().getPort() + "/api/report";
        // commit, not apply, so the cleared preferences are written before the next launch reads
        // them.
        SdkPrefs.sp.edit().clear().commit();
        SdkConfig.forbidden = false;
    }

    @After
    public void tearDown() {
        collector.stop(0);
    }

    /** A new launch of the SDK, as Reporter2 starts it, with the upload URL set to the collector. */
    private File launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("r2").toFile();
        // Cleared so init runs again as a new launch.
        ReportSdk.initialized = false;
        // setUploadConfig takes the URL Base64-encoded plus the cache directory, and is called
        // before init.
        ReportSdk.setUploadConfig(Base64.encodeToString(url.getBytes(UTF_8), Base64.NO_WRAP), dir.getPath());
        Reporter2.getInstance().sdk.init(app, "dlna", "1.0", "tv", false);
        return dir;
    }

    private JSONObject awaitEvent(int cmdid) throws Exception {
        for (String got; (got = received.poll(20, TimeUnit.SECONDS)) != null; ) {
            // Every upload carries pid, ver and ch from init's product, version and channel.
            assertTrue(got, got.startsWith("pid=dlna&ver=1.0&ch=tv "));
            JSONArray events = new JSONArray(got.substring(got.indexOf(' ') + 1));
            for (int i = 0; i < events.length(); i++) {
                if (events.getJSONObject(i).getInt("cmdid") == cmdid) return events.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void contentEventIsCachedThenSubmittedToCollector() throws Exception {
        File dir = launch();
        Reporter2.getInstance().reportOnContent(1, true);
        // Waits up to 5 s for the cache file to appear before submitting.
        for (int i = 0; i < 100 && dir.list((d, n) -> n.startsWith("report_cache")).length == 0; i++) Thread.sleep(50);
        ReportSdk.submit();
        JSONObject event = awaitEvent(3380);
        assertEquals("dlna", event.getString("product"));
        assertEquals("video", event.getJSONObject("data").getString("on_content"));
        assertEquals("1", event.getJSONObject("data").getString("ad"));
    }

    @Test
    public void launchStormForbidsReportsUntilTheNextDay() throws Exception {
        // With these counters, one more launch stays allowed and the one after is forbidden, as
        // asserted below.
        SdkPrefs.putInt("forbid_times", 1);
        SdkPrefs.putInt("launch_times", 3);
        SdkPrefs.putLong("first_launch_time", System.currentTimeMillis());
        launch();
        assertFalse(SdkConfig.forbidden);
        launch();
        assertTrue(SdkConfig.forbidden);
        Map<String, String> data = new HashMap<>();
        ReportSdk.reportWithCallback(3357, data, null);
        // A forbidden report must not reach the collector within 2 s.
        assertNull(received.poll(2, TimeUnit.SECONDS));

        // Clearing the flag is not enough, because the stored forbid day makes the next launch
        // forbid again.
        SdkConfig.forbidden = false;
        launch();
        assertTrue(SdkConfig.forbidden);
        // Moving the stored day back by one makes start() see a new day and reset the counters.
        SdkPrefs.putLong("last_forbid_day", SdkPrefs.sp.getLong("last_forbid_day", 0) - 1);
        SdkConfig.forbidden = false;
        launch();
        assertFalse(SdkConfig.forbidden);
        ReportSdk.reportWithCallback(3357, data, null);
        assertEquals(3357, awaitEvent(3357).getInt("cmdid"));
    }

    @Test
    public void heartbeatStopsAtHundredADay() {
        Reporter2 reporter = Reporter2.getInstance();
        ReportApi real = reporter.sdk;
        AtomicInteger sent = new AtomicInteger();
        // The stub counts only heartbeat sends, id 3300, and drops everything else.
        reporter.sdk = new ReportApi() {
            public void init(Context c, String p, String v, String s, boolean t) { }
            public void report(int id, Map<String, String> params) { }
            public void reportWithCallback(int id, Map<String, String> params, ReportCallback cb) {
                if (id == 3300) sent.incrementAndGet();
            }
            public void submit() { }
        };
        try {
            // 101 calls in one day, and at most 100 may be sent.
            for (int i = 0; i < 101; i++) reporter.reportHeartbeat();
            // The launch's own heartbeat may already be in today's window.
            assertTrue(String.valueOf(sent.get()), sent.get() == 100 || sent.get() == 99);
            reporter.reportHeartbeat();
            assertTrue(sent.get() <= 100);
        } finally {
            // Reporter2 is a shared singleton, so the real sdk is restored for the other tests.
            reporter.sdk = real;
        }
    }
}
