package com.baidu.adsdk.saferequest

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpClientsTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/echo") { ex ->
            val body = ("${ex.requestMethod} ${ex.requestHeaders.getFirst("X-Key")} ").toByteArray() +
                ex.requestBody.readBytes()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.write(body)
            ex.close()
        }
        // A length of -1 sends no body, so both clients must return an empty array, not null.
        server.createContext("/missing") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        HttpUtil.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun postsAndGetsThroughBothClients() {
        val headers = mapOf("X-Key" to "k1")
        assertEquals("POST k1 hello", HttpUtil.httpPostSyncSafe("$base/echo", "hello".toByteArray(), headers).utf8String)
        assertEquals("POST k1 hi", OkHttpUtil.postSync("$base/echo", "hi".toByteArray(), headers).utf8String)
        assertEquals("GET null ", OkHttpUtil.getSync("$base/echo").utf8String)
        assertEquals("GET null ", HttpUtil.httpGetSyncSafe("$base/echo").utf8String)
    }

    @Test
    fun errorStatusHasEmptyBodyAndFailuresMapToCodes() {
        assertEquals(HttpResponse(404, ByteArray(0)), HttpUtil.httpGetSyncSafe("$base/missing"))
        assertEquals(HttpResponse(404, ByteArray(0)), OkHttpUtil.getSync("$base/missing"))
        server.stop(0)
        // The stopped server refuses connections on its port, and both clients report that as
        // TIME_OUT.
        assertEquals(ErrorMsg.TIME_OUT, HttpUtil.httpGetSyncSafe("$base/echo").responseCode)
        assertEquals(ErrorMsg.TIME_OUT, OkHttpUtil.getSync("$base/echo").responseCode)
        // This host name does not resolve, which OkHttpUtil maps to UNKNOWN_HOST_EXCEPTION.
        assertEquals(ErrorMsg.UNKNOWN_HOST_EXCEPTION, OkHttpUtil.getSync("http://verify.example/").responseCode)
    }

    @Test
    fun asyncRequestsToAMalformedUrlAnswerTheCallback() {
        val codes = LinkedBlockingQueue<Int>()
        // "no url" has no scheme. Each async call must still answer its callback, with UNKNOWN,
        // within 10 s.
        HttpUtil.httpGetSafe("no url") { codes.add(it.responseCode) }
        HttpUtil.httpPostSafe("no url", ByteArray(0), null) { codes.add(it.responseCode) }
        assertEquals(ErrorMsg.UNKNOWN, codes.poll(10, TimeUnit.SECONDS))
        assertEquals(ErrorMsg.UNKNOWN, codes.poll(10, TimeUnit.SECONDS))
    }
}
