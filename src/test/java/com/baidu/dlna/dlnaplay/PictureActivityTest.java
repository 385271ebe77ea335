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
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which intent() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context answers every path. Only /photo.png gets a body, the bytes of the app's own
        // music drawable.
        server.createContext("/", ex -> {
            byte[] body = new byte[0];
            if (ex.getRequestURI().getPath().equals("/photo.png")) {
                try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.music)) {
                    body = in.readAllBytes();
                }
            }
            // An empty body means 404 with length -1, which tells the server that no body follows.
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

    private Intent intent(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path));
    }

    private static Drawable await(ImageView image, Predicate<Drawable> shown) throws InterruptedException {
        // 500 rounds of 10 ms bound the wait at 5 s. On timeout the current drawable is returned,
        // possibly null.
        for (int i = 0; i < 500 && (image.getDrawable() == null || !shown.test(image.getDrawable())); i++) {
            Thread.sleep(10);
            // Moving the main looper's clock lets callbacks the activity posted, delayed ones too,
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return image.getDrawable();
    }

    private Drawable show(String path) throws InterruptedException {
        ImageView image = Robolectric.buildActivity(PictureActivity.class, intent(path)).setup().get().findViewById(R.id.ijk_img);
        // This takes the first non-null drawable, whatever it is.
        return await(image, d -> true);
    }

    @Test
    public void castPictureIsShown() throws Exception {
        Drawable shown = show("/photo.png");
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
    }

    @Test
    public void badUrlShowsFailPlaceholder() throws Exception {
        // /missing.png is answered with 404, so the failure placeholder is expected.
        assertEquals(R.mipmap.loadfail, shadowOf(show("/missing.png")).getCreatedFromResId());
    }

    @Test
    public void imagePushedWhileStoppedIsShownOnRestart() throws Exception {
        ActivityController<PictureActivity> screen = Robolectric.buildActivity(PictureActivity.class, intent("/photo.png")).setup();
        // The new URL arrives while the screen is stopped. It must be loaded once the screen
        // starts again.
        screen.pause().stop().newIntent(intent("/missing.png")).restart().start().resume();
        // This waits for the placeholder itself, since the first picture may already be showing.
        Drawable shown = await(screen.get().findViewById(R.id.ijk_img), d -> shadowOf(d).getCreatedFromResId() == R.mipmap.loadfail);
        assertEquals(R.mipmap.loadfail, shadowOf(shown).getCreatedFromResId());
    }
}
