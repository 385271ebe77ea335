package com.baidu.dlna.dlnaplay;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Loopback media server for the screen tests: /song.wav is 60 s of 8 kHz 8-bit silence, /ad.png an
 * image, /slow.png answers 404 after 10 s; other paths 404.
 */
final class MediaServer implements AutoCloseable {
    private final HttpServer server;

    MediaServer() throws IOException {
        // Port 0 lets the system pick a free port, so tests don't clash; url() reads the chosen
        // one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is encoded once, and every /ad.png request gets the same bytes.
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/ad.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.createContext("/slow.png", ex -> {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException ignored) {
            }
            // Length -1 sends the headers with no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        // "/" matches every path that no longer context claims, so the song path is checked here.
        server.createContext("/", ex -> {
            if (!ex.getRequestURI().getPath().equals("/song.wav")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            // 60 s × 8000 samples/s × 1 byte × 1 channel = 480000 data bytes after a 44-byte
            // header.
            ByteBuffer wav = ByteBuffer.allocate(44 + 480000).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size is the file length minus 8 (44 - 8 + 480000). Then come PCM format 1,
            // mono, 8000 Hz, byte rate 8000, block align 1 and 8 bits.
            wav.put("RIFF".getBytes()).putInt(36 + 480000).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                    .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(480000);
            ex.sendResponseHeaders(200, wav.capacity());
            try {
                ex.getResponseBody().write(wav.array());
            } catch (IOException closedByPlayer) {
                // The player reads only the head.
            }
            ex.close();
        });
        // A cached pool gives each exchange its own thread, so the 10 s /slow.png sleep does not
        // hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper (its clock too) until the condition holds, 10 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms make the 10 s limit. A timeout returns quietly, so callers assert
        // afterwards.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Override
    public void close() {
        // stop(0) does not wait for open exchanges.
        server.stop(0);
    }
}
