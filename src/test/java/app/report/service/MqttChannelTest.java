package app.report.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Base64;

import app.config.ReportConfig;
import app.report.ReportManager;
import app.report.cache.CipherUtil;

import app.billing.core.mqtt.ReportSender;
import app.net.MqttTransport;
import com.baidu.reportlib.channel.service.RemoteService;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A report over the MQTT channel: the bound report service publishes it to a loopback broker. */
@RunWith(RobolectricTestRunner.class)
public class MqttChannelTest {
    private Process broker;
    private String uri;

    @Before
    public void startBroker() throws Exception {
        int port;
        // Binding port 0 finds a free loopback port, and the socket is closed so mosquitto can
        // take it.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        // Anonymous access on loopback only, so the Paho clients need no credentials.
        Files.writeString(conf.toPath(), "listener " + port + " 127.0.0.1\nallow_anonymous true\n");
        // Output is discarded so the broker's log cannot fill a pipe nobody reads.
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        uri = "tcp://127.0.0.1:" + port;
        // Waits up to about 5 s for the broker to accept connections, and falls through without
        // failing if it never does.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
    }

    @After
    public void stopBroker() {
        // The binding is static, so it is reset for the next test to start unbound.
        IntentSender.service = null;
        broker.destroy();
    }

    @Test
    public void reportIsPublishedAndAnswered() throws Exception {
        // With no service bound, execute returns 4.
        IntentSender.service = null;
        assertEquals(4, new MqttTransport().execute(1, "POST"));

        MqttClient watcher = new MqttClient(uri, "watcher", new MemoryPersistence());
        watcher.connect();
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        // "#" matches every sub-topic, so the watcher sees both report topics, at QoS 1.
        watcher.subscribe("$iot/dev1/user/report/#", 1, (topic, msg) -> seen.add(topic + " " + msg));

        // Set before the service is bound, so its connection goes to this broker.
        ReportSender.serverUri = uri;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().putExtra("pid", "p1").putExtra("ps", "s1")
                .putExtra("did", "dev1").putExtra("appver", "1.0");
        RemoteService service = Robolectric.buildService(RemoteService.class, intent).create().get();
        ReportServiceStub stub = (ReportServiceStub) service.onBind(intent);
        // Before its connection exists, the stub answers 3.
        assertEquals(3, stub.report("early", null));
        // Robolectric hands this stub to bindService for RemoteService instead of performing a
        // real bind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class), stub);
        IntentSender.bindReportService(app, intent);
        // Runs the bind callbacks posted to the main looper.
        ShadowLooper.idleMainLooper();
        // The connection is made on another thread, so wait up to 5 s for it.
        for (int i = 0; i < 100 && stub.connection == null; i++) Thread.sleep(50);

        MqttTransport transport = new MqttTransport();
        transport.setBody("[{\"cmdid\":3380}]");
        assertEquals(0, transport.execute(1, "POST"));
        assertEquals("{\"errno\":0}", transport.getResponse());
        // The topic is $iot/<did>/user/report/<n>/<pid>; here did and pid come from the intent
        // extras.
        assertEquals("$iot/dev1/user/report/1/p1 [{\"cmdid\":3380}]", seen.poll(5, TimeUnit.SECONDS));

        // The report engine's uploads take the channel while the service is bound.
        byte[] key = new byte[16];
        // The URL is not the collector, so the event can reach the watcher only through the bound
        // channel.
        new ReportManager(app, app.getCacheDir(), new ReportConfig("http://127.0.0.1:9/none", null, key, false))
                .onEvent(3381, new JSONObject().put("product", "dlna"), new HashMap<>(), true);
        String published = seen.poll(10, TimeUnit.SECONDS);
        assertTrue(published, published.startsWith("$iot/dev1/user/report/2/p1 "));
        // After the space comes Base64 cipher text, unlike the plain body the transport sent
        // above.
        String report = CipherUtil.decrypt(Base64.decode(published.substring(published.indexOf(' ') + 1), Base64.NO_WRAP), key);
        assertEquals(3381, new JSONArray(report).getJSONObject(0).getInt("cmdid"));
        watcher.disconnect();
    }
}
