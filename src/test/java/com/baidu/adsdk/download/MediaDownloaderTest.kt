package com.baidu.adsdk.download

import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.common.ContextHolder
import com.baidu.adsdk.common.encodeMd5
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaDownloaderTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * 10000 bytes of a to z repeated, so block sizes of 4096 and 3333 both leave a short last
     * block.
     */
    private val body = String(CharArray(10000) { 'a' + it % 26 }).toByteArray()
    private val md5 = String(body).encodeMd5()
    // Requests as "GET" or the Range header; the first range from 4096 gets only 1000 bytes.
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private var cut = true
    // The first range from byte 0 has a wrong first byte.
    private var bad = false
    private lateinit var server: HttpServer
    private lateinit var url: String
    private val results = LinkedBlockingQueue<AdTaskResultHolder.Response>()
    private val callback: (AdTaskResultHolder.Response) -> Unit = { results.put(it) }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ad.mp4") { ex ->
            val range = ex.requestHeaders.getFirst("Range")
            requests.add(range ?: "GET")
            var from = 0
            var to = body.size - 1
            // A range "bytes=from-to" includes both ends.
            range?.removePrefix("bytes=")?.split("-")?.let { from = it[0].toInt(); to = it[1].toInt() }
            // Cuts this block to 1000 bytes only once, so only the first break-point run gets a
            // short temp file.
            if (from == 4096 && cut) { to = from + 999; cut = false }
            val out = if (range != null && from == 0 && bad) body.copyOf().also { it[0] = '!'.code.toByte(); bad = false } else body
            try {
                // 200 for a plain GET and 206 for a range, each with the exact byte count.
                ex.sendResponseHeaders(if (range == null) 200 else 206, (to - from + 1).toLong())
                ex.responseBody.use { it.write(out, from, to - from + 1) }
            } catch (ignored: java.io.IOException) {
            }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/ad.mp4"
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.setBaseContext(app)
        CacheUtils.init(app, tmp.newFolder("media").path)
        // MediaDownloader is started once per process, so only the first test starts it.
        if (!started) MediaDownloader.start(app)
        started = true
    }

    @After
    fun tearDown() = server.stop(0)

    private fun download(md5: String, breakPoint: Boolean = false, blockSize: Int = 4096): AdTaskResultHolder.Response {
        val target = CacheUtils.MEDIA_CACHE_DIR.absolutePath + "/" + md5
        MediaDownloader.submit(
            MediaDownloader.Task(url, md5, target, WeakReference(callback), "ad", "s1",
                isSupportBreakPoint = breakPoint, blockSize = blockSize)
        )
        // Results arrive on the downloader's thread. After 30 seconds poll gives null, and !!
        // fails the test.
        return results.poll(30, TimeUnit.SECONDS)!!
    }

    @Test
    fun downloadsIntoTheMediaCacheAndChecksMd5() {
        val ok = download(md5)
        assertEquals(0, ok.code)
        assertEquals(CacheUtils.MEDIA_CACHE_DIR.absolutePath + "/" + md5, ok.filePath)
        assertEquals(ok.filePath, CacheUtils.getCache(md5))
        assertArrayEquals(body, File(ok.filePath).readBytes())
        // A target already there with its md5 is not fetched again.
        assertEquals(0, download(md5).code)
        // The second download used the existing file, so the server saw only one request.
        assertEquals(1, requests.size)

        val wrong = download("0123456789abcdef0123456789abcdef")
        // Content that does not hash to the given md5 fails with -6, and its file is deleted.
        assertEquals(-6, wrong.code)
        assertEquals("md5 doesn't match", wrong.msg)
        assertFalse(File(CacheUtils.MEDIA_CACHE_DIR, "0123456789abcdef0123456789abcdef").exists())
    }

    @Test
    fun breakPointDownloadResumesFromItsTempFile() {
        // 10000 bytes in blocks of 4096; the second block is cut short, so the md5 fails.
        assertEquals(-6, download(md5, breakPoint = true).code)
        // A GET comes first, then ranges of 4096. The last block is 8192-9999, which is 1808
        // bytes.
        assertEquals(listOf("GET", "bytes=0-4095", "bytes=4096-8191", "bytes=8192-9999"), requests)
        requests.clear()
        // The retry fetches only what the temp file lacks.
        val ok = download(md5, breakPoint = true)
        assertEquals(0, ok.code)
        // The temp file holds 4096 + 1000 = 5096 bytes of the first two blocks, plus the whole
        // third block. So only 5096-8191 is fetched.
        assertEquals(listOf("bytes=5096-8191"), requests)
        assertArrayEquals(body, File(CacheUtils.getCache(md5)!!).readBytes())
    }

    @Test
    fun breakPointDownloadFetchesAOneByteBlockAndStartsOverAfterBadBytes() {
        // No block is cut short here, so the md5 fails only because of the bad first byte.
        cut = false
        bad = true
        // 10000 bytes in blocks of 3333 end with a block of one byte; the first block is bad.
        assertEquals(-6, download(md5, breakPoint = true, blockSize = 3333).code)
        // 3 × 3333 = 9999, so the last block is byte 9999 alone.
        assertEquals(listOf("GET", "bytes=0-3332", "bytes=3333-6665", "bytes=6666-9998", "bytes=9999-9999"), requests)
        // Every block was written, so the retry starts over instead of resuming into bad bytes.
        assertEquals(0, download(md5, breakPoint = true, blockSize = 3333).code)
        assertArrayEquals(body, File(CacheUtils.getCache(md5)!!).readBytes())
    }

    companion object {
        private var started = false
    }
}
