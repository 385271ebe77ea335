/*
 * Mirrors one private SharedPreferences file in an in-memory map. init copies every stored entry
 * once. Each put updates the map and writes in the background with apply, and each get reads only
 * the map. Reads and writes lock on the object, but init takes no lock. Before init, sp is null,
 * so puts change only the map and are not persisted.
 */
package com.baidu.adsdk.common

import android.content.Context
import android.content.SharedPreferences

object PrefsCache {
    private var inited = false
    private const val SHARE_FILE_NAME = "adsdk_sp"
    private var sp: SharedPreferences? = null
    private val caches = HashMap<String, Any?>()


    fun init(ctx: Context) {
        if (inited) return
        sp = ctx.getSharedPreferences(SHARE_FILE_NAME, Context.MODE_PRIVATE)
        val kvs: Map<String, Any?> = sp?.all ?: emptyMap()
        kvs.forEach { e ->
            caches[e.key] = e.value
        }
        inited = true
    }

    fun putInt(key: String, i: Int) {
        synchronized(this) {
            caches[key] = i
            sp?.edit()?.putInt(key, i)?.apply()
        }
    }

    fun putString(key: String, value: String) {
        synchronized(this) {
            caches[key] = value
            sp?.edit()?.putString(key, value)?.apply()
        }
    }

    fun getString(key: String): String {
        synchronized(this) {
            // A missing key yields ""; a key holding a non-String value throws ClassCastException
            // at the cast.
            return (if (caches.contains(key)) caches[key]!! else "") as String
        }
    }

    fun putKeyInt(key: CacheKey, i: Int) {
        synchronized(this) {
            caches[key.toString()] = i
            sp?.edit()?.putInt(key.toString(), i)?.apply()
        }
    }

    fun getInt(key: String, default: Int): Int {
        synchronized(this) {
            if (caches.contains(key)) {
                // The default is returned only for absent keys; a present key must hold an Int, or
                // the cast throws.
                return caches[key] as Int
            }
            return default
        }
    }

    fun putKeyLong(key: CacheKey, l: Long) {
        synchronized(this) {
            caches[key.toString()] = l
            sp?.edit()?.putLong(key.toString(), l)?.apply()
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T only fails as ClassCastException where the caller
     * uses the result.
     */
    fun <T> getKeyValue(key: CacheKey, default: T): T {
        synchronized(this) {
            return if (caches.contains(key.toString())) {
                caches[key.toString()] as T
            } else {
                default
            }
        }
    }

    /**
     * Each constant's name is its preference key through toString, so renaming a constant orphans
     * its stored value.
     */
    enum class CacheKey {
        DEVICEINFO_REPORT_LAST_DAY,
        CRASHED_LAST_DAY,
        SDK_VERSION,
        CRASH_FUSED,
        CRASH_TIMES,
        QUERY_SDK_PLUGIN_TIME,
        LAST_PLAY_FINISH_TIME
    }

}
