package com.baidu.adsdk.common

import android.content.Context
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPrefsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesSurviveAcrossInstancesInTheSharedFolder() {
        SharedPrefs(ctx, "store").apply {
            put("s", "v"); put("i", 3); put("b", true); put("f", 1.5f); put("l", 1L shl 40)
        }
        val other = SharedPrefs(ctx, "store")
        assertEquals("v", other["s", ""])
        assertEquals(3, other["i", 0])
        assertEquals(true, other["b", false])
        assertEquals(1.5f, other["f", 0f])
        assertEquals(1L shl 40, other["l", 0L])
        assertEquals("d", other["missing", "d"])
        // Stores live in an adsdk folder beside filesDir, not inside it. All instances with the
        // same name share one file.
        assert(File(ctx.filesDir.parent, "adsdk/store").isFile)

        // Unreadable content is dropped by the next put.
        File(ctx.filesDir.parent, "adsdk/store").writeText("{broken")
        other.put("i", 4)
        assertEquals("", other["s", ""])
        assertEquals(4, other["i", 0])
    }

    @Test
    fun putsFromTwoThreadsKeepEveryKey() {
        // Each put uses a fresh instance, so every key survives only if the writes to the shared
        // file don't overwrite each other.
        val threads = (0..1).map { t -> Thread { repeat(20) { SharedPrefs(ctx, "race").put("k$t$it", it) } } }
        threads.forEach { it.start() }
        threads.forEach { it.join() }
        val prefs = SharedPrefs(ctx, "race")
        // 2 threads times 20 keys, each read back with the value written for it.
        assertEquals(40, (0..1).sumOf { t -> (0 until 20).count { prefs["k$t$it", -1] == it } })
    }

    @Test
    fun unreadableSerializedObjectIsDeleted() {
        val f = File(ctx.filesDir, "obj")
        SerializeUtils.writeObject(arrayListOf("a", "b"), f.path)
        assertEquals(listOf("a", "b"), SerializeUtils.readObject<ArrayList<String>>(f.path))
        // Plain text fails to deserialize, so the read returns null and deletes the file.
        f.writeText("not a serialized object")
        assertNull(SerializeUtils.readObject<Any>(f.path))
        assertFalse(f.exists())
    }
}
