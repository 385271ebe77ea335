package com.baidu.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import com.baidu.dlna.util.StorageUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.fourthline.cling.transport.impl.nano.NanoStreamServerConfigurationImpl;
import org.fourthline.cling.transport.impl.nano.NanoStreamServerImpl;
import org.jupnp.model.NetworkAddress;
import org.jupnp.transport.spi.InitializationException;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** A control point on loopback drives the renderer the app starts, over HTTP, as a phone would. */
@RunWith(RobolectricTestRunner.class)
public class OpenDlnaServiceTest {
    private static final String VIDEO = "http://127.0.0.1:1/movie.mp4";
    /**
     * The markup is escaped because it travels as text inside CurrentURIMetaData. %s takes the
     * upnp:class, which picks the screen and its type extra.
     */
    private static final String DIDL = "&lt;DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
            + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"&gt;&lt;item&gt;&lt;upnp:class&gt;%s"
            + "&lt;/upnp:class&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;";

    private Application app;
    private Map<String, ServiceController<? extends Service>> services;
    private String description;
    private String base;
    private int status;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        services = RunApp.startServices(app);
        // The stream server's port is chosen at run time, so base must be built from the address
        // the running renderer reports.
        NetworkAddress renderer = RunApp.renderer((OpenDlnaService) services.get(OpenDlnaService.class.getName()).get());
        base = "http://127.0.0.1:" + renderer.getPort();
        OpenDlnaService service = (OpenDlnaService) services.get(OpenDlnaService.class.getName()).get();
        // The description is fetched once. controlUrl reads each service's control path from it.
        description = http("GET", "/dev/" + service.localDevice.getIdentity().getUdn().getIdentifierString() + "/desc",
                null, null);
    }

    @After
    public void stop() {
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        // The media control is held on a shared instance. Clearing it keeps one test's Player from
        // answering the next test.
        PlaybackListenerManager.instance.setMediaControl(null);
    }

    @Test
    public void castVideoOpensThePlayerWhichAnswersTransportQueries() throws Exception {
        assertTrue(description, description.contains("urn:schemas-upnp-org:device:MediaRenderer:1"));
        avTransport("SetAVTransportURI", "<CurrentURI>" + VIDEO + "</CurrentURI><CurrentURIMetaData>"
                + String.format(DIDL, "object.item.videoItem") + "</CurrentURIMetaData>");
        // Runs what the first cast posted to the main looper, so the started activity is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.dlna.dlnaplay.CustomPlayerActivity", screen.getComponent().getClassName());
        assertEquals(VIDEO, screen.getDataString());
        // The type extra is 0 for a picture, 1 for video and 2 for audio, as the tests assert.
        assertEquals(1, screen.getIntExtra("type", -1));

        Player player = new Player();
        // Installed after the cast, so the transport actions below reach this Player.
        PlaybackListenerManager.instance.setMediaControl(player);
        avTransport("Play", "<Speed>1</Speed>");
        assertEquals(1, player.state);
        assertTrue(avTransport("GetTransportInfo", "").contains("<CurrentTransportState>PLAYING<"));
        String position = avTransport("GetPositionInfo", "");
        // Player reports 65_000 ms and 3_600_000 ms, which format as 00:01:05 and 01:00:00.
        assertTrue(position, position.contains("<RelTime>00:01:05</RelTime>"));
        assertTrue(position, position.contains("<TrackDuration>01:00:00</TrackDuration>"));
        assertTrue(position, position.contains("<TrackURI>" + VIDEO + "</TrackURI>"));
        avTransport("Seek", "<Unit>ABS_TIME</Unit><Target>00:00:30</Target>");
        // An ABS_TIME target of 00:00:30 reaches the player as 30_000 ms.
        assertEquals(30_000, player.seekedTo);

        avTransport("Stop", "");
        assertEquals(0, player.state);
        assertTrue(avTransport("GetTransportInfo", "").contains("<CurrentTransportState>STOPPED<"));
    }

    @Test
    public void castPictureThenAudioReusesTheBoundPlayerControl() throws Exception {
        avTransport("SetAVTransportURI", "<CurrentURI>http://127.0.0.1:1/a.jpg</CurrentURI><CurrentURIMetaData>"
                + String.format(DIDL, "object.item.imageItem.photo") + "</CurrentURIMetaData>");
        ShadowLooper.idleMainLooper();
        Intent picture = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.dlna.dlnaplay.PictureActivity", picture.getComponent().getClassName());
        assertEquals(0, picture.getIntExtra("type", -1));

        // The second URI goes straight through the bound control, with no new bindService.
        avTransport("SetAVTransportURI", "<CurrentURI>http://127.0.0.1:1/a.mp3</CurrentURI><CurrentURIMetaData>"
                + String.format(DIDL, "object.item.audioItem.musicTrack") + "</CurrentURIMetaData>");
        Intent audio = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.dlna.dlnaplay.CustomPlayerActivity", audio.getComponent().getClassName());
        assertEquals(2, audio.getIntExtra("type", -1));
        // One connection in total shows the audio cast reused the binding made for the picture.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void volumeGoesThroughRenderingControlToTheMusicStream() throws Exception {
        renderingControl("SetVolume", "<Channel>Master</Channel><DesiredVolume>40</DesiredVolume>");
        AudioManager audio = app.getSystemService(AudioManager.class);
        // A volume of 40 out of 100 scales to the stream maximum with integer division. For
        // example, a maximum of 15 gives 15 * 40 / 100 = 6.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 40 / 100,
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(renderingControl("GetVolume", "<Channel>Master</Channel>").contains("<CurrentVolume>40</CurrentVolume>"));
        assertTrue(renderingControl("GetMute", "<Channel>Master</Channel>").contains("<CurrentMute>0</CurrentMute>"));
        renderingControl("SetMute", "<Channel>Master</Channel><DesiredMute>1</DesiredMute>");
        // Mute drops the stream to 0, but unmuting must still report 40. The level is therefore
        // kept apart from the stream volume.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        renderingControl("SetMute", "<Channel>Master</Channel><DesiredMute>0</DesiredMute>");
        assertTrue(renderingControl("GetVolume", "<Channel>Master</Channel>").contains("<CurrentVolume>40</CurrentVolume>"));
    }

    @Test
    public void unknownChannelOrInstanceIsRefused() throws Exception {
        String channel = renderingControl("GetVolume", "<Channel>LF</Channel>");
        // UPnP faults come back as HTTP 500 with the code in the SOAP body: 600 for a channel
        // other than Master, 718 for an instance other than 0.
        assertTrue(channel, channel.contains("<errorCode>600</errorCode>"));
        assertEquals(500, status);
        String instance = soap("AVTransport", "GetTransportInfo", "<InstanceID>7</InstanceID>");
        assertTrue(instance, instance.contains("<errorCode>718</errorCode>"));
        assertEquals(500, status);
    }

    @Test
    public void streamServerOnAPortInUseFailsItsInit() throws Exception {
        // Holding the socket open keeps the port taken while init tries to bind it.
        try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            NanoStreamServerImpl server = new NanoStreamServerImpl(new NanoStreamServerConfigurationImpl(taken.getLocalPort()));
            assertThrows(InitializationException.class, () -> server.init(InetAddress.getLoopbackAddress(), null));
        }
    }

    @Test
    public void concurrentPutsAndANullValueKeepEveryStoredKey() throws Exception {
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            String prefix = "k" + t + "_";
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 25; i++) StorageUtils.put(app, prefix + i, i);
            });
            threads[t].start();
        }
        for (Thread t : threads) t.join();
        // A null value must neither throw nor disturb the keys already stored.
        StorageUtils.put(app, "none", null);
        for (int t = 0; t < threads.length; t++) {
            for (int i = 0; i < 25; i++) assertEquals(Integer.valueOf(i), StorageUtils.get(app, "k" + t + "_" + i, -1));
        }
    }

    @Test
    public void adSwitchIsAskedOncePerDay() throws Exception {
        OpenDlnaService service = (OpenDlnaService) services.get(OpenDlnaService.class.getName()).get();
        try (AdSwitchServer server = new AdSwitchServer()) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("DLNA_AD_SWITCH_URL", server.url);
            // The query the service ran at its start (to the manifest's address) is over first.
            for (int i = 0; i < 500 && StorageUtils.get(app, "dlna_ad_last_querytime_key", 0L) == 0L; i++) {
                Thread.sleep(20);
            }
            // A zero timestamp makes the next query due. The second run on the same day must not
            // reach the server, so requests stays 1.
            StorageUtils.put(app, "dlna_ad_last_querytime_key", 0L);
            new AdQueryTask(service).run();
            assertEquals(false, OpenDlnaService.isAdEnabled(app));
            new AdQueryTask(service).run();
            assertEquals(1, server.requests);
        }
    }

    private String avTransport(String action, String args) throws Exception {
        return soap("AVTransport", action, "<InstanceID>0</InstanceID>" + args);
    }

    private String renderingControl(String action, String args) throws Exception {
        return soap("RenderingControl", action, "<InstanceID>0</InstanceID>" + args);
    }

    private String soap(String service, String action, String args) throws Exception {
        // The SOAPACTION value is "service:1#action", for example AVTransport:1#Play.
        return http("POST", controlUrl(service), service + ":1#" + action, envelope(service, action, args));
    }

    private String controlUrl(String service) {
        // DOTALL lets the match cross line breaks. The lazy .*? takes the first controlURL after
        // this service's type, not a later service's.
        Matcher m = Pattern.compile("service:" + service + ":1</serviceType>.*?<controlURL>(.*?)</controlURL>",
                Pattern.DOTALL).matcher(description);
        assertTrue(description, m.find());
        return m.group(1);
    }

    private static String envelope(String service, String action, String args) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action
                + " xmlns:u=\"urn:schemas-upnp-org:service:" + service + ":1\">" + args + "</u:" + action
                + "></s:Body></s:Envelope>";
    }

    private String http(String method, String path, String soapAction, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPACTION", "\"urn:schemas-upnp-org:service:" + soapAction + "\"");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream at status 400 and above. Faults are read
        // from the error stream instead.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A player screen as the renderer sees it: playing position 65 s of an hour. */
    private static class Player implements MediaControl {
        /**
         * The player starts paused (2). Play sets 1 and stop sets 0, the values the transport
         * tests check.
         */
        int state = 2;
        long seekedTo;

        public void setUri(String uri) { }
        public void play() { state = 1; }
        public void pause() { state = 2; }
        public void next() { }
        public void stop() { state = 0; }
        public void seekTo(long time) { seekedTo = time; }
        public long getCurrentPosition() { return 65_000; }
        public int getState() { return state; }
        public boolean isPaused() { return state != 1; }
        public long getDuration() { return 3_600_000; }
    }

    /** The ad switch server on loopback: answers "off" and counts the requests. */
    private static class AdSwitchServer extends fi.iki.elonen.NanoHTTPD implements AutoCloseable {
        final String url;
        int requests;

        AdSwitchServer() throws Exception {
            // Port 0 lets the system pick a free port; url is built from the one actually bound.
            super("127.0.0.1", 0);
            start();
            url = "http://127.0.0.1:" + getListeningPort() + "/ad_switch";
        }

        @Override
        public Response serve(IHTTPSession session) {
            requests++;
            return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"data\":{\"switch\":\"off\"}}");
        }

        @Override
        public void close() {
            stop();
        }
    }
}
