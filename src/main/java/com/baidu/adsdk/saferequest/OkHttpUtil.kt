/*
 * Runs HTTP GET and POST calls on one shared OkHttp client and returns the outcome as an
 * HttpResponse holding a status code and body bytes, or an error code. The synchronous methods
 * build a Request and pass it to getResponse; any exception they throw is turned into an ErrorMsg
 * code by onError. The asynchronous variants run the synchronous ones on Dispatchers.IO and give
 * the result to an optional callback. Host names are resolved by ClientDns, which tries SafeHttp
 * before the system resolver. The stream and length helpers catch nothing, so their exceptions
 * reach the caller.
 */
package com.baidu.adsdk.saferequest

import okhttp3.Dns
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

import com.baidu.common.log.Logger2
import com.baidu.safehttp.SafeHttp

import java.io.InputStream
import java.net.ConnectException
import java.net.InetAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OkHttpUtil {
    const val CONNECT_TIMEOUT = 10L
    const val READ_TIMEOUT = 10L
    const val WRITE_TIMEOUT = 10L

    /**
     * One client serves every call, so all requests share its 10-second connect, read and write
     * limits, its HTTP/2-then-HTTP/1.1 protocol list and ClientDns.
     */
    private val client =OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
        .dns(ClientDns).build()


    fun getSync(url: String): HttpResponse {
        return try {
            val request = Request.Builder().url(url).get().build()
            getResponse(request)
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * The callback runs on an IO worker thread, not the caller's thread; passing null discards the
     * result.
     */
    fun get(url: String, callback: ((HttpResponse) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val httpResponse = getSync(url)
            callback?.invoke(httpResponse)
        }
    }

    /**
     * The response is never closed here, so the caller owns the returned stream and must close it
     * to release the connection. The status code is not checked, so an error page's body comes
     * back like any other.
     */
    fun getInputStreanSync(url: String, properties: Map<String, String>? = null): InputStream? {
        val requestBuilder = Request.Builder()
            .url(url)
            .get()
        if(properties !=null) {
            requestBuilder.headers(Headers.of(properties))
        }
        val request = requestBuilder.build()
        val response = client.newCall(request).execute()
        val httpBody: ResponseBody? = response.body()
        return httpBody?.byteStream()
    }

    /**
     * The response is closed by use once the header-derived length is read; OkHttp reports -1 when
     * the length is unknown.
     */
    fun getFileLength(url: String): Long? {
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).execute().use { response ->
            val httpBody: ResponseBody? = response.body()
            return httpBody?.contentLength()
        }
    }

    fun postSync(url: String, body: ByteArray, properties: Map<String, String>? = null): HttpResponse {
        return try {
            // A null media type sends the bytes with no Content-Type header of its own.
            val requestBody = RequestBody.create(null, body)
            val requestBuilder = Request.Builder()
            properties?.forEach {
                // addHeader keeps repeated names instead of replacing them.
                requestBuilder.addHeader(it.key, it.value)
            }

            val request = requestBuilder
                .url(url)
                .post(requestBody)
                .build()
            getResponse(request)
        } catch (e: Exception) {
            onError(e)
        }
    }

    fun post(url: String, body: ByteArray, properties: Map<String, String>? = null, callback: ((HttpResponse) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val httpResponse = postSync(url, body, properties)
            callback?.invoke(httpResponse)
        }
    }

    private fun getResponse(request: Request): HttpResponse {
        client.newCall(request).execute().use { response ->
            val statusCode = response.code()
            Logger2.log("OkHttpUtil", "method ${request.method()}")
            Logger2.log("OkHttpUtil", "protocol ${response.protocol()}")
            // Every status other than 200, including 204 or 206, yields an empty body.
            if (statusCode != 200)
                return HttpResponse(statusCode, ByteArray(0))
            val httpBody: ResponseBody? = response.body()
            var bytes = ByteArray(0)
            httpBody?.byteStream()?.let { stream ->
                while (true) {
                    // readBytes drains the stream to its end, so the second pass reads nothing and
                    // breaks the loop.
                    val data = stream.readBytes()
                    if (data.isEmpty())
                        break
                    bytes += data
                }
            }
            return HttpResponse(statusCode, bytes)
        }
    }

    // Maps a request failure to a negative error code
    private fun onError(e: Exception) = when (e) {
        is IllegalArgumentException -> HttpResponse(ErrorMsg.ILLEGAL_ARGUMENT)
        is RuntimeException -> {
            // Branch order matters: IllegalArgumentException is itself a RuntimeException, so it
            // is tested first. Other runtime exceptions whose text names it still map to
            // ILLEGAL_ARGUMENT.
            if (e.toString().contains("IllegalArgumentException")) {
                HttpResponse(ErrorMsg.ILLEGAL_ARGUMENT)
            } else {
                HttpResponse(ErrorMsg.RUNTIMEEXCEPTION)
            }
        }
        is ConnectException -> HttpResponse(ErrorMsg.TIME_OUT)
        is SecurityException -> HttpResponse(ErrorMsg.PERMISSION_DENY)
        is UnknownHostException -> HttpResponse(ErrorMsg.UNKNOWN_HOST_EXCEPTION)
        is SocketException -> HttpResponse(ErrorMsg.SOCKET_EXCEPTION)
        is SocketTimeoutException -> HttpResponse(ErrorMsg.TIME_OUT)
        else -> HttpResponse(ErrorMsg.UNKNOWN)
    }

    // Resolves hosts through SafeHttp first, falling back to the default lookup
    private object ClientDns : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            val ipList = try {
                SafeHttp.getDnsResolveResult(hostname)
            } catch (e: Throwable) {
                ""
            }
            // An empty result, whether from SafeHttp or from a caught failure, sends the lookup to
            // Dns.SYSTEM. Otherwise the whole string goes to InetAddress.getAllByName.
            if (ipList.isNotEmpty()) {
                return InetAddress.getAllByName(ipList).toList()
            }
            return Dns.SYSTEM.lookup(hostname)
        }
    }
}
