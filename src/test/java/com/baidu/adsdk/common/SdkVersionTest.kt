package com.baidu.adsdk.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SdkVersionTest {
    @Test
    fun ordersPartByPartAndMissingPartsSortLow() {
        assertTrue(SdkVersion("1.10.0.0") > SdkVersion("1.9.9.9"))
        // 1.2 has one part fewer than 1.2.0, and a missing part sorts below zero.
        assertTrue(SdkVersion("1.2") < SdkVersion("1.2.0"))
        // Any non-numeric part makes the whole version empty.
        assertEquals("", SdkVersion("x.y").toString())
        assertEquals("", SdkVersion("1x2").toString())
        assertEquals("2.0.1", SdkVersion("2.0.1").toString())
    }

    @Test
    fun md5OfFileIsPaddedHexAndEmptyWhenMissing() {
        val f = java.io.File.createTempFile("md5", ".bin")
        f.writeText("abc")
        // The hex digits are zero-padded to the full 32 characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5OfFile(f))
        f.delete()
        assertEquals("", md5OfFile(f))
    }
}
