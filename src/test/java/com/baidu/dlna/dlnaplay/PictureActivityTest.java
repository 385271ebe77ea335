package com.baidu.dlna.dlnaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.dlna.R;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = new byte[0];
            if (ex.getRequestURI().getPath().equals("/photo.png")) {
                try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.music)) {
                    body = in.readAllBytes();
                }
            }
            ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Drawable show(String path) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path));
        ImageView image = Robolectric.buildActivity(PictureActivity.class, intent).setup().get().findViewById(R.id.ijk_img);
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return image.getDrawable();
    }

    @Test
    public void castPictureIsShown() throws Exception {
        Drawable shown = show("/photo.png");
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
    }

    @Test
    public void badUrlShowsFailPlaceholder() throws Exception {
        assertEquals(R.mipmap.loadfail, shadowOf(show("/missing.png")).getCreatedFromResId());
    }
}
