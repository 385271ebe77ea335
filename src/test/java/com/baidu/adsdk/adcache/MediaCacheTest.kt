package com.baidu.adsdk.adcache

import com.baidu.adsdk.common.encodeMd5
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaCacheTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun lruEvictsTheLeastRecentlyUsedButKeepsThree() {
        // Each entry is 4 against a limit of 10, so a fourth entry brings the total to 16 and
        // forces an eviction back to 12.
        val cache = MediaLruCache(tmp.newFolder("lru").absolutePath, 10)
        val files = (0..3).map { tmp.newFile("f$it") }
        (0..2).forEach { cache.put("k$it", CacheFile("k$it", files[it].path, 4)) }
        // 12 KB is over the 10 KB limit, but three entries are always kept.
        assertEquals(3, cache.getCount())
        assertEquals(12, cache.size())
        // This read marks k0 as recently used, which leaves k1 as the oldest entry.
        cache["k0"]
        cache.put("k3", CacheFile("k3", files[3].path, 4))
        // k1 is now the least recently used: evicted and its file deleted; k0 stays.
        assertNull(cache["k1"])
        assertFalse(files[1].exists())
        assertNotNull(cache["k0"])
        assertEquals(12, cache.size())
    }

    @Test
    fun entriesFollowTheirFilesOnDisk() {
        val cache = MediaLruCache(tmp.newFolder("disk").absolutePath, 100)
        val files = (0..3).map { tmp.newFile("d$it") }
        files.forEachIndexed { i, f -> cache.put("k$i", CacheFile("k$i", f.path, 4)) }
        // Putting k0 again on its own path keeps the file.
        cache.put("k0", CacheFile("k0", files[0].path, 4))
        assertTrue(files[0].exists())
        // Files gone from disk leave the total.
        files.forEach { it.delete() }
        // Without this pass over the disk, the deleted files would still count toward size().
        cache.checkReal()
        assertEquals(0, cache.size())
    }

    @Test
    fun getCacheHitsByMd5AndDropsAFileThatNoLongerMatches() {
        // CacheUtils is global. This points the media cache at this test's temporary folder.
        CacheUtils.init(RuntimeEnvironment.getApplication(), tmp.newFolder("media").path)
        val file = tmp.newFile("ad").apply { writeText("ad body") }
        val md5 = "ad body".encodeMd5()
        CacheUtils.addCache(md5, file.path)
        assertEquals(file.path, CacheUtils.getCache(md5))

        // The path stays the same but the content changes, so the stored md5 no longer matches.
        // The hit is refused and the file is removed.
        file.writeText("changed")
        assertNull(CacheUtils.getCache(md5))
        assertFalse(file.exists())
    }
}
