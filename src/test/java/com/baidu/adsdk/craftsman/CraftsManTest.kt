package com.baidu.adsdk.craftsman

import android.content.pm.Signature
import com.baidu.adsdk.common.SdkVersion
import com.baidu.adsdk.craftsman.plugin.PluginLoader
import com.baidu.adsdk.craftsman.report.reportCache
import com.baidu.adsdk.plugin.DownloadFuseUtils
import com.baidu.libplfuse.PrefStore
import java.io.File
import java.security.KeyStore
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CraftsManTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        // The keystore and signed APK are made once per class in a temporary folder, using the
        // JDK's keytool and jarsigner.
        private val dir = java.nio.file.Files.createTempDirectory("ks").toFile()
        private val bin = File(System.getProperty("java.home"), "bin")
        // Runs a JDK tool inside the key folder and fails the test on a non-zero exit code.
        private fun run(vararg cmd: String) =
            assertEquals(0, ProcessBuilder(*cmd).directory(dir).inheritIO().start().waitFor())

        /** A key of our own; the host app is made to carry its certificate. */
        private val cert by lazy {
            run("$bin/keytool", "-genkeypair", "-keystore", "ks", "-storepass", "secret", "-alias", "k",
                "-keyalg", "RSA", "-dname", "CN=plugin", "-validity", "2")
            KeyStore.getInstance("PKCS12").apply { load(File(dir, "ks").inputStream(), "secret".toCharArray()) }
                .getCertificate("k")
        }
        private val signed by lazy {
            // Touching cert first ensures the keystore exists before jarsigner runs.
            cert
            File(dir, "a.apk").apply { writeBytes(zip()); run("$bin/jarsigner", "-keystore", "ks", "-storepass", "secret", path, "k") }
        }

        // A minimal APK: a zip with a single one-byte classes.dex entry.
        private fun zip() = java.io.ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(1) }
        }.toByteArray()
    }

    private fun plugin(version: String, signed: Boolean = true) {
        val apk = File(PluginLoader.getPluginDir(app, SdkVersion(version)), "a.apk")
        if (signed) Companion.signed.copyTo(apk, true) else apk.writeBytes(zip())
    }

    @Before
    fun hostSignedByOurKey() {
        // Clears every version folder so that each test sees only the plugins it writes itself.
        File(PluginLoader.getPluginDir(app, SdkVersion("0"))).parentFile!!.deleteRecursively()
        // Gives the host this certificate, so plugins signed with the same key are accepted.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature(cert.encoded))
        reportCache().clear()
        // The app's first start reset the fuses once; later starts keep them.
        DownloadFuseUtils.needReset = false
    }

    @Test
    fun loadsTheNewestVersionFolderOnly() {
        plugin("1.0.0.9")
        plugin("1.0.0.10")
        CraftsMan.loadPlugins(app)
        assertEquals(mapOf("a.apk" to "1.0.0.10"), reportCache())
        assertTrue(CraftsMan.getPluginLoaded())
    }

    @Test
    fun refusesUnsignedAndFusedPlugins() {
        plugin("2.0", signed = false)
        CraftsMan.loadPlugins(app)
        assertEquals(emptyMap<String, String>(), reportCache())

        plugin("2.0")
        // With CRASH_FUSED set for plugin a, loading is refused even though it is signed.
        PrefStore(app, "a").setBoolean(PrefStore.PrefKey.CRASH_FUSED, true)
        CraftsMan.loadPlugins(app)
        assertEquals(emptyMap<String, String>(), reportCache())

        PrefStore(app, "a").clear()
        // A native crash count of 5 for a also blocks loading.
        File(app.filesDir, "nativecrash/a_0.log").apply { parentFile!!.mkdirs(); writeText("5") }
        CraftsMan.loadPlugins(app)
        assertEquals(emptyMap<String, String>(), reportCache())
    }
}
