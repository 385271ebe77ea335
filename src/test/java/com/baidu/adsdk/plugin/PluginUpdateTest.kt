package com.baidu.adsdk.plugin

import android.content.pm.PackageInfo
import android.os.Build
import com.baidu.adsdk.common.HttpClient
import com.baidu.adsdk.common.PrefsCache
import com.baidu.adsdk.common.md5OfFile
import com.baidu.adsdk.report.Reporter
import com.baidu.common.log.Logger2
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PluginUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private fun serve(path: String, body: ByteArray) = server.createContext(path) { ex ->
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun hourlyQueryDownloadsChecksAndPlacesThePluginAndRefusesABadMd5() {
        val abi = Build.SUPPORTED_ABIS[0]
        // A minimal apk holds one native library under the first supported ABI. The test then
        // expects it in ad_lib.
        val apk = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("lib/$abi/libp.so")); it.write(1) }
        }.toByteArray()
        val apkFile = File.createTempFile("plugin", ".apk").apply { writeBytes(apk) }
        val base = "http://127.0.0.1:${server.address.port}"
        serve("/p.apk", apk)
        serve("/bad.apk", "not the plugin".toByteArray())
        // Both entries carry the good apk's md5. The "bad" download, whose bytes differ, must fail
        // the check, and "p" must pass.
        serve("/plugins", """{"data":[
            {"name":"bad","version":"1.0.0.1","url":"$base/bad.apk","md5":"${md5OfFile(apkFile)}"},
            {"name":"p","version":"1.0.0.2","url":"$base/p.apk","md5":"${md5OfFile(apkFile)}"}]}""".toByteArray())
        server.start()

        val folder = File(app.filesDir, "ad_plugins/1.0.0.2")
        // The archive info below is keyed on this exact string, double slash included.
        val good = folder.absolutePath + "//p.apk"
        shadowOf(app.packageManager).setPackageArchiveInfo(good, PackageInfo().apply { versionName = "1.0.0.2" })
        // The app's start ran the hourly query once, with no update server here; this is its next run.
        for (i in 0 until 200) if (ShadowLog.getLogs().none { it.msg.contains("queryOtaPlugins failed") }) Thread.sleep(50)
        HttpClient.server = base
        Reporter.debugEnabled = true
        Logger2.init(true, "test")
        // A zero last-query time makes the hourly limit due now.
        PrefsCache.putKeyLong(PrefsCache.CacheKey.QUERY_SDK_PLUGIN_TIME, 0L)
        QueryPluginsTask(app, "ch")()

        val lib = File(folder, "ad_lib/libp.so")
        val refused = { ShadowLog.getLogs().any { it.msg.contains("download fail : -6") } }
        // This waits up to 10 s for both the extracted library and the md5 refusal (-6).
        for (i in 0 until 200) if (!lib.exists() || !refused()) Thread.sleep(50)
        assertEquals(md5OfFile(apkFile), md5OfFile(File(good)))
        assertTrue(lib.exists())
        // Only the good plugin's version folder is left. The refused download leaves none.
        assertEquals(listOf("1.0.0.2"), folder.parentFile!!.list()!!.toList())
        // The refused download is counted once under "name+version_down".
        assertEquals(1, PrefsCache.getInt("bad+1.0.0.1_down", 0))
        assertTrue(refused())
    }
}
