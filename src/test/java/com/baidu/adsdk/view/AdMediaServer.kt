package com.baidu.adsdk.view

import android.os.Looper
import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.common.encodeMd5
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Loopback server for the ad source stand-in: serves [media] (path -> bytes, Range aware) and
 * points the app's TIANJI_AD_MEDIA at it. The first [failRanges] ranged (download) requests get 500.
 */
class AdMediaServer(private val media: Map<String, ByteArray>, @Volatile var failRanges: Int = 0) {
    /**
     * Handler threads add to this list while the test thread reads it, hence the synchronized
     * list.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = media[ex.requestURI.path]
            // "bytes=4-" splits to ["4", ""]. The empty end is read as "to the last byte".
            val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split("-")
            requests.add(ex.requestURI.path + (range?.let { " range" } ?: ""))
            // The && means only ranged requests for existing paths use up failRanges. Plain 200
            // requests never do.
            if (body == null || (range != null && failRanges-- > 0)) {
                ex.sendResponseHeaders(if (body == null) 404 else 500, -1)
            } else {
                val from = range?.get(0)?.toInt() ?: 0
                // With an open end, a 14-byte body and "bytes=4-" send bytes 4..13, so 10 bytes.
                val to = range?.get(1)?.toIntOrNull() ?: (body.size - 1)
                ex.sendResponseHeaders(if (range == null) 200 else 206, (to - from + 1).toLong())
                ex.responseBody.use { it.write(body, from, to - from + 1) }
            }
            ex.close()
        }
        start()
    }

    init {
        val app = RuntimeEnvironment.getApplication()
        // The app's meta-data is edited in place, so the SDK finds the server's URLs, joined by
        // commas.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("TIANJI_AD_MEDIA", media.keys.joinToString(",") { "http://127.0.0.1:${server.address.port}$it" })
    }

    /** Where the SDK caches a downloaded ad; a video there is [ms] long to the host's media player. */
    fun cached(path: String, ms: Int = 0): String {
        // The cached name is the md5 of the body read as a string. Tests rely on that name to
        // register media info.
        val file = CacheUtils.MEDIA_CACHE_DIR.path + "/" + String(media[path]!!).encodeMd5()
        // With ms 0 nothing is registered, and the host's media player has no info for the file.
        if (ms > 0) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), ShadowMediaPlayer.MediaInfo(ms, 0))
        return file
    }

    fun stop() = server.stop(0)

    companion object {
        /** Runs the main looper until [done] or [seconds] pass. */
        fun waitFor(seconds: Int, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            // Each round idles the main looper, then sleeps so background downloads get wall-clock
            // time.
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
