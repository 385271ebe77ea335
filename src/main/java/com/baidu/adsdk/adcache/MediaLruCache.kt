package com.baidu.adsdk.adcache

import com.baidu.common.log.Logger2
import java.io.File
import java.io.FilenameFilter
import java.io.Serializable
import java.util.LinkedHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaLruCache(private val dir: String, var cacheSize: Int) : Serializable {


    // Sum of the sizes of the entries in this cache.
    private var size = 0

    // Synchronized.
    private var putCount = 0

    // Synchronized.
    private var evictionCount = 0

    // Synchronized.
    private var hitCount = 0

    // Synchronized.
    private var missCount = 0

    // Maximum total size before entries are evicted.
    private var maxSize = 0

    private val map: LinkedHashMap<String, CacheFile> = LinkedHashMap(0, 0.75f, true)

    init {
        if (cacheSize <= 0) {
            cacheSize = 1
        }
        // A limit of zero or less is raised to 1, so maxSize is always at least 1.
        maxSize = cacheSize
        // The disk scan runs on a coroutine and may still be going after the constructor returns,
        // so the map can fill in, and trim, while callers use the cache; it starts once maxSize is
        // set, so its puts trim against the real limit.
        asyncInit()
    }

    /**
     * Returns the sum of the sizes of the entries in this cache.
     */
    @Synchronized
    fun size(): Int {
        return size
    }

    /**
     * @param size The new maximum size.
     */
    fun resize(size: Int) {
        if (size <= 0) {
            return
        }
        Logger2.d("CacheUtils", "left 缓存:" + map.size)
        Logger2.d("CacheUtils", "旧缓存" + maxSize + ",新的缓存大小:" + size)
        if (size != maxSize) {
            synchronized(this) {
                maxSize = size
            }
        } else {
            return
        }
        Logger2.d("MEDIA", "trimToSize")
        trimToSize(maxSize)
    }


    /**
     * 异步 从磁盘获取已有文件,并放入到map
     */
    private fun asyncInit() {
        GlobalScope.launch {
            val directory = File(dir)
            val start = System.currentTimeMillis()
            if (directory.isDirectory) {
                // Only regular files are added; subdirectories are skipped. listFiles returns null
                // if the directory can't be read, and then nothing is added.
                directory.listFiles(FilenameFilter { parent: File, name: String -> File(parent, name).isFile })?.forEach {
                    put(
                        it.name,
                        CacheFile(it.name, it.absolutePath, it.length() / 1024L)
                    )
                }
            }
            val cost = System.currentTimeMillis() - start
            Logger2.d("CacheUtils", "read media from disk,size " + map.size + ",cost time:" + cost)
        }
    }

    /**
     * Drops entries whose file has vanished, without deleting anything, and takes their sizes off
     * the recorded total.
     */
    @Synchronized
    fun checkReal() {
        var it = map.iterator()
        while (it.hasNext()) {
            val next = it.next()
            val realFile = File(next.value?.path)
            if (!realFile.exists()) {
                it.remove()
                size -= safeSizeOf(next.key, next.value)
            }
        }
        Logger2.d("CacheUtils", "after check, size:" + map.size)
    }

    /**
     * Caches [value] for [key]. The value is moved to the head of
     * the queue.
     *
     * @return the previous value mapped by [key].
     */
    fun put(key: String?, value: CacheFile?): CacheFile? {
        if (key == null || value == null) {
            return null
        }
        var previous: CacheFile? = null
        synchronized(this) {
            putCount++
            size += safeSizeOf(key, value!!)
            previous = map.put(key, value)
            if (null != previous) {

                size -= safeSizeOf(key, previous!!)
            }
        }
        if (previous != null && previous!!.path != value.path) {
            // The replaced entry's file is deleted, unless the new entry keeps the same path.
            entryRemoved(true, key, previous, value)
        }
        trimToSize(maxSize)
        return previous
    }

    /**
     * @param maxSize the maximum size of the cache before returning. May be -1
     * to evict even 0-sized elements.
     */
    private fun trimToSize(maxSize: Int) {
        while (true) {
            Logger2.log("MEDIA", "trimToSize,size:" + size + ", maxSize:" + maxSize)
            var key: String? = null
            var value: CacheFile? = null
            synchronized(this) {
                // The guard stops the trim while size is negative or the map is empty with a
                // nonzero size, so a corrupted total can't spin the loop forever.
                if (size >= 0 && (map.isNotEmpty() || size == 0)) {
                    if (size <= maxSize) {
                        return  // Pass trim sanity check.
                    }
                    // With MIN_STORE or fewer entries nothing is evicted, so the total may stay
                    // above maxSize, e.g. three 50-byte files against a limit of 100.
                    if (map.size <= MIN_STORE) {
                        return  // 保持最小数量,不能清理
                    }

                    var toEvict: Map.Entry<String?, CacheFile?>?
                    toEvict = getHead()
                    if (toEvict != null) {
                        key = toEvict.key
                        value = toEvict.value
                        map.remove(key)
                        size -= safeSizeOf(key!!, value!!)
                        evictionCount++
                    }
                } else {
                    return
                }
            }
            // File deletion runs outside the lock so disk I/O doesn't block other callers; with
            // nothing evicted, key and value are null and entryRemoved returns at once.
            entryRemoved(true, key, value, null)
        }
    }

    @Synchronized
    override fun toString(): String {
        val accesses = hitCount + missCount
        val hitPercent = if (accesses != 0) 100 * hitCount / accesses else 0
        return String.format(
            "LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
            maxSize, hitCount, missCount, hitPercent
        )
    }

    private fun getHead(): Map.Entry<String?, CacheFile?>? {
        // The eldest entry of an access-ordered map is its first; the MIN_STORE check before the
        // call keeps the map non-empty here.
        return map.entries.first()
    }

    /**
     * Evicts every entry beyond [MIN_STORE], calling [entryRemoved] on each removed entry.
     */
    fun evictAll() {
        // Even with -1, MIN_STORE entries are kept.
        trimToSize(-1) // -1 will evict 0-sized elements
    }

    /**
     * Called when an entry is removed from the cache; deletes the entry's file.
     * Called without synchronization.
     */
    private fun entryRemoved(evicted: Boolean, key: String?, oldValue: CacheFile?, newValue: CacheFile?) {
        if (evicted) {
            if (oldValue == null) {
                return
            }
            val path = oldValue.path
            Logger2.d("CacheUtils", "left:" + map.size + ",移除:" + path)
            if (!path.isNullOrEmpty() && File(path).exists()) {
                File(path).delete()
            } else {
                Logger2.d("CacheUtils", "移除缓存失败，文件不存在")
            }
        }
    }

    /**
     * Returns the cached value for [key], or null if there is none.
     */
    @Synchronized
    operator fun get(key: String?): CacheFile? {
        if (key == null) {
            return null
        }
        var mapValue = map[key]
        if (mapValue != null) {
            hitCount++
            return mapValue
        }
        missCount++
        return null
    }

    private fun safeSizeOf(key: String, value: CacheFile): Int {
        val result = sizeOf(key, value)
        return if (result < 0) 0 else result
    }

    /**
     * Returns the size of the entry for `key` and `value`, which is the
     * size recorded in the [CacheFile].
     *
     * An entry's size must not change while it is in the cache.
     */
    private fun sizeOf(key: String, value: CacheFile?): Int {
        // A file length over Int.MAX_VALUE wraps in toInt(), and any negative result is counted as
        // 0 by safeSizeOf.
        return value!!.size.toInt()
    }

    private fun create(key: String): CacheFile? {
        return null
    }

    fun getCount(): Int {
        return map.size
    }

    val cacheDir: String
        get() = dir

    /**
     * Removes the entry for [key] and deletes its file.
     *
     * @return the removed value, or null if there was none.
     */
    fun remove(key: String?): CacheFile? {
        if (key == null) {
            return null
        }
        var previous: CacheFile?
        synchronized(this) {
            previous = map.remove(key)
            if (previous != null) {
                size -= safeSizeOf(key, previous!!)
            }
        }
        if (previous != null) {
            entryRemoved(true, key, previous, null)
        }
        return previous
    }

    companion object {
        // Minimum number of entries kept when trimming.
        const val MIN_STORE = 3

        const val serialVersionUID: Long = 876323262645176354L
    }
}
