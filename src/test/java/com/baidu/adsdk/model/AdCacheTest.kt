package com.baidu.adsdk.model

import com.baidu.adsdk.model.interfaces.AdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AdCacheTest {
    private fun ad(requestId: String, md5: String) =
        AdData("u", 1, 5, md5, "k", requestId, "slot", 0L, null, null)

    @Test
    fun keepsTheNewest25AndFindsTheOldestMatch() {
        AdCache.addAd(ad("dup", "first"))
        AdCache.addAd(ad("dup", "second"))
        // When two entries share a requestId, the older one is returned.
        assertEquals("first", AdCache.findByRequestId("dup")!!.md5)
        (1..24).forEach { AdCache.addAd(ad("r$it", "m$it")) }
        // The 26th add pushed out the oldest entry, so the second "dup" is found now.
        assertEquals("second", AdCache.findByRequestId("dup")!!.md5)
        // One more add pushes out the second "dup" as well.
        AdCache.addAd(ad("last", "m"))
        assertNull(AdCache.findByRequestId("dup"))
        // Of the 25 entries kept, r24 is among the newest and is still found.
        assertEquals("m24", AdCache.findByRequestId("r24")!!.md5)
    }
}
