/*
 * Performs blocking HTTP GET and POST requests, plus coroutine variants that deliver the result to
 * a callback. Every result is returned as an HttpResponse rather than thrown. init must run first
 * so the shared SSL socket factory exists. Each request opens its connection through
 * getURLConnection, which swaps the host for a SafeHttp DNS result but keeps the original name for
 * the Host header and the certificate check. A non-200 status comes back with an empty body. A
 * caught throwable goes through onError to an ErrorMsg code, and that code's text becomes the
 * body.
 */
package com.baidu.adsdk.saferequest

import android.content.Context
import android.util.Log

import com.baidu.safehttp.SafeHttp

import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_OK
import java.net.SocketException
import java.net.URL
import java.net.UnknownHostException

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object HttpUtil {

    private const val TAG = "HttpUtil"

    /**
     * Guards init so SafeHttp setup and the factory choice happen once, and later calls do
     * nothing.
     */
    private var inited = false;
    /**
     * Assigned only in init and applied to HTTPS connections on the main path of getURLConnection.
     */
    private lateinit var sslSocketFactory: SSLSocketFactory

    private fun getURLConnection(url: String): HttpURLConnection {
        return try {
            val hostname = URL(url).host
            val connIp = if (hostname?.isNotEmpty() == true) {
                val ip = SafeHttp.getDnsResolveResult(hostname)
                if (ip.isNotEmpty()) url.replaceFirst(hostname, ip) else url
            } else {
                url
            }
            // A failure here or in URL parsing is thrown out of this method, because only
            // NoSuchMethodError is caught; the callers answer it through onError.
            val conn = URL(connIp).openConnection() as HttpURLConnection
            conn.instanceFollowRedirects = true
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            // The server still needs the original name, because the URL it is reached by may now
            // carry only the IP.
            conn.setRequestProperty("Host", hostname)
            when (conn) {
                is HttpsURLConnection -> {
                    //针对https处理
                    conn.sslSocketFactory = sslSocketFactory
                    // Verifies the certificate against the original hostname, since the name
                    // passed in comes from the rewritten URL and may be the IP.
                    conn.hostnameVerifier = object : HostnameVerifier{
                        override fun verify(name: String?, session: SSLSession?): Boolean {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                        }
                    }
                    conn
                }
                else -> {
                    conn
                }
            }
        } catch (e: NoSuchMethodError) {
            // 极端情况下NoSuchMethodError
            val conn = URL(url).openConnection() as HttpURLConnection
            // This fallback connects to the URL as given, with no DNS swap, Host header, redirect
            // setting or custom socket factory; only the timeouts are set.
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            conn
        }
    }

    /**
     * The whole body is read only on HTTP 200. The finally block disconnects on every path,
     * including the early non-200 return and the error return.
     */
    private fun httpGetSync(url: String): HttpResponse {
        var code = -1
        var body = byteArrayOf()
        var urlConnection: HttpURLConnection? = null
        println("URL : $url")
        try {
            // Inside the try, so a malformed URL or a missing init is answered through onError.
            urlConnection = getURLConnection(url)
            urlConnection.requestMethod = "GET"
            // Reading responseCode here already sends the request and blocks until the status
            // arrives or a timeout fires.
            println("HttpResponse Code : ${urlConnection.responseCode}")
            code = urlConnection.responseCode
            if(code != HTTP_OK) return HttpResponse(code, body)
            urlConnection.inputStream.use { input ->
                val buffer = ByteArray(1024)
                while (true) {
                    val n = input.read(buffer)
                    // Stops at end of stream (-1) or on a zero-length read. Each chunk is copied
                    // into a new, larger array; a 3000-byte body, for example, may arrive as 1024,
                    // 1024 and 952.
                    if(n == 0 || n == -1) break
                    body += buffer.copyOfRange(0, n)
                }
            }
        } catch (t: Throwable) {
            return onError(t)
        } finally {
            urlConnection?.disconnect()
        }
        return HttpResponse(code, body)
    }

    /**
     * Same flow as httpGetSync, except the request body is written before the status is read. A
     * null properties map adds no headers.
     */
    private fun httpPostSync(
            url: String,
            reqBody: ByteArray,
            properties: Map<String, String>?
    ): HttpResponse {
        var code = -1
        var body = byteArrayOf()
        var urlConnection: HttpURLConnection? = null
        println("Post start, URL : $url")
        try {
            urlConnection = getURLConnection(url)
            println("getURLConnection finish")
            urlConnection.requestMethod = "POST"
            urlConnection.doOutput = true
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // a Content-Length header.
            urlConnection.setChunkedStreamingMode(0)
            // Headers must be set before outputStream opens the connection, because
            // setRequestProperty is rejected once connected.
            properties?.forEach {
                urlConnection.setRequestProperty(it.key, it.value)
            }
            urlConnection.outputStream.use { output ->
                output.write(reqBody)
                output.flush()
            }
            println("body write complete")
            code = urlConnection.responseCode
            println("HttpResponse Code : $code")
            if(code != HTTP_OK) {
                println("getResponseCode error: $code")
                return HttpResponse(code, body)
            }
            urlConnection.inputStream.use { input ->
                val buffer = ByteArray(1024)
                while (true) {
                    val n = input.read(buffer)
                    if(n == -1 || n == 0) break
                    body += buffer.copyOfRange(0, n)
                }
            }
            println("Read complete, size:${body.size}")
        } catch (t: Throwable) {
            println("Exception: $t")
            t.printStackTrace()
            return onError(t)
        } finally {
            urlConnection?.disconnect()
        }
        println("Request complete, code:$code")
        return HttpResponse(code, body)
    }

    /**
     * Branch order matters. IllegalArgumentException is itself a RuntimeException and
     * ConnectException is a SocketException, so the narrower types are tested first. Each result
     * carries only a code, so its body is the ErrorMsg text.
     */
    private fun onError(t: Throwable): HttpResponse {
        return when (t) {
            is IllegalArgumentException -> {
                HttpResponse(ErrorMsg.ILLEGAL_ARGUMENT)
            }
            is RuntimeException -> {
                // The match is on text, so any RuntimeException whose toString mentions
                // IllegalArgumentException, for example in its message, maps to ILLEGAL_ARGUMENT.
                if (t.toString().contains("IllegalArgumentException")) {
                    //包装过的IllegalArgumentException也按参数错误处理
                    HttpResponse(ErrorMsg.ILLEGAL_ARGUMENT)
                } else {
                    HttpResponse(ErrorMsg.RUNTIMEEXCEPTION)
                }
            }
            is ConnectException -> {
                HttpResponse(ErrorMsg.TIME_OUT)
            }
            is SecurityException -> {
                HttpResponse(ErrorMsg.PERMISSION_DENY)
            }
            is UnknownHostException -> {
                HttpResponse(ErrorMsg.UNKNOWN_HOST_EXCEPTION)
            }
            is SocketException -> {
                HttpResponse(ErrorMsg.SOCKET_EXCEPTION)
            }
            else -> {
                HttpResponse(ErrorMsg.UNKNOWN)
            }
        }
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, so the request is tied to no caller's lifecycle
     * and the callback runs on an IO thread. With a null callback the request still runs and the
     * result is dropped.
     */
    fun httpGetSafe(url: String, callback: ((HttpResponse) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = httpGetSync(url)
            callback?.invoke(response)
        }
    }

    /**
     * Blocks the caller for up to 3000 ms to connect plus 3000 ms per read.
     */
    fun httpGetSyncSafe(url: String): HttpResponse {
        return httpGetSync(url)
    }

    fun httpPostSafe(
            url: String,
            body: ByteArray,
            properties: Map<String, String>?,
            callback: ((HttpResponse) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val res = httpPostSync(url, body, properties)
            callback?.invoke(res)
        }

    }

    fun httpPostSyncSafe(
            url: String,
            body: ByteArray,
            properties: Map<String, String>?): HttpResponse {
        return httpPostSync(url, body, properties)
    }

    /**
     * Prefers SafeHttp's factory and falls back to the default SSLContext factory when SafeHttp
     * returns null or throws NoSuchMethodError. inited is set only after the factory is stored, so
     * any other throw leaves init open to retry.
     */
    fun init(ctx: Context) {
        if (!inited) {
            var sslFactory: SSLSocketFactory? = null
            try {
                SafeHttp.initForSDK(ctx)
                sslFactory = SafeHttp.getSocketFactory()?:SSLContext.getDefault().socketFactory
            } catch (e: NoSuchMethodError) {
                Log.w(TAG, "使用了老版本的SafeHttp，请忽略后面的NoSuchAlgorithmException")
                sslFactory = SSLContext.getDefault().socketFactory
            }
            sslSocketFactory = sslFactory!!
            inited = true
        }
    }
}
