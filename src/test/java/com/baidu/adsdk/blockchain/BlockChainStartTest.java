package com.baidu.adsdk.blockchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.baidu.adsdk.common.AppInfo;
import com.baidu.adsdk.saferequest.HttpResponse;
import com.baidu.adsdk.saferequest.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockChainStartTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void configAllowingStartBindsTheChainService() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port. The real port is read back to build the config
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config_delivery", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            // A data value of "1" allows the start, as configAnswerDecidesTheStart checks.
            byte[] answer = "{\"data\":\"1\"}".getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Sends the config request to this local server.
        OtaConfigRequester.INSTANCE.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        AppInfo.INSTANCE.setAppSid("sid");
        HttpUtil.INSTANCE.init(app);

        BlockChainManager.INSTANCE.start(app, "tv_default");

        // The app's own start (channel dlna_tv) may retry against this server too.
        String query;
        // Skips queries from other starts until the one for this channel arrives. poll gives null
        // after 10 seconds, which fails the test with a NullPointerException.
        do query = queries.poll(10, TimeUnit.SECONDS); while (!query.startsWith("pid=9002&ch=tv_default"));
        boolean bound = false;
        // Binding happens after the answer arrives and off this thread. This polls up to 100 times
        // at 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && !bound; i++) {
            Thread.sleep(50);
            bound = shadowOf(app).getBoundServiceConnections().stream().anyMatch(c -> c instanceof ChainServiceConnection);
        }
        assertTrue(bound);
    }

    @Test
    public void configAnswerDecidesTheStart() {
        // An empty body or empty data still allows the start. Only data "0", a missing data key or
        // unparseable JSON refuse it.
        assertTrue(allowed(""));
        assertTrue(allowed("{\"data\":\"\"}"));
        assertTrue(allowed("{\"data\":\"1\"}"));
        assertEquals(false, allowed("{\"data\":\"0\"}"));
        assertEquals(false, allowed("{\"code\":0}"));
        assertEquals(false, allowed("<html>"));
    }

    private static boolean allowed(String body) {
        return BlockChainManager.INSTANCE.isStartAllowed(new HttpResponse(200, body.getBytes()));
    }
}
