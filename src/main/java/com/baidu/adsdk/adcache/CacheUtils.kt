/*
 * Keeps an on-disk media cache keyed by MD5, backed by a MediaLruCache that is serialized to a
 * file inside the cache directory. init must run first: it picks the directory, lowers the
 * free-space reserve on small disks, restores the saved cache only if it was saved for the same
 * directory, and then recomputes capacity in a background coroutine. addCache records existing
 * files by size in KB. getCache returns a path only when the file exists and its recomputed MD5
 * matches the key. checkLruCache recalculates capacity from free space and saves the cache again.
 */
package com.baidu.adsdk.adcache

import android.content.Context
import android.os.Build
import android.os.StatFs
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.equalsIgnoreCase
import com.baidu.adsdk.common.md5OfFile
import com.baidu.adsdk.common.SerializeUtils
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CacheUtils : Serializable {

    private val TAG = "CacheUtils"
    private const val DEFAULT_CACHE_SIZE = 1

    /**
     * Capacity in KB handed to lruCache.resize; the value 1 also marks that refreshCacheSize has
     * not yet computed a real capacity.
     */
    private var cacheSize = DEFAULT_CACHE_SIZE
    /**
     * Free space in KB left outside the cache: 550 MB by default, or 350 MB when init finds under
     * 700 MB free.
     */
    private var LIMIT_CACHE_SIZE = 550 * 1024 // 默认上限值(KB)
    private lateinit var CACHE_FILE: File
    private lateinit var lruCache: MediaLruCache

    lateinit var MEDIA_CACHE_DIR: File


    /**
     * Free bytes on the volume of MEDIA_CACHE_DIR; the directory is created first so StatFs has an
     * existing path to query.
     */
    private val cacheDirAvaSize: Long
        get() {
            if (!MEDIA_CACHE_DIR.exists()) {
                MEDIA_CACHE_DIR.mkdirs()
            }

            val sf = StatFs(MEDIA_CACHE_DIR.path)
            // The long getters exist only from API 18; older versions multiply the int values
            // after widening them to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return sf.blockSizeLong * sf.availableBlocksLong
            }
            return sf.blockSize.toLong() * sf.availableBlocks.toLong()
        }

    /**
     * With 800 MB free (819200 KB) over the 563200 KB limit, capacity becomes 256000 KB, but only
     * while it is still 1. With 400 MB free and 200 MB cached, 614400 minus 563200 gives 51200 KB.
     * If free plus cached stays at or below the limit, capacity falls back to 1.
     */
    internal fun refreshCacheSize() {
        val avalMemoryInfo = cacheDirAvaSize / 1024L
        Logger2.debug(TAG, "refreshCacheSize left rom:$avalMemoryInfo")


        if (avalMemoryInfo > LIMIT_CACHE_SIZE) {
            // 剩余空间超过上限，仅在仍为默认值时重新计算
            if (cacheSize == DEFAULT_CACHE_SIZE) {
                cacheSize = (avalMemoryInfo - LIMIT_CACHE_SIZE).toInt()
            }
        } else {
            // 剩余空间不足上限，按已用缓存加剩余空间计算容量
            Logger2.debug(
                TAG,
                "our cache size:${lruCache.size()},left rom:${avalMemoryInfo}"
            )
            if (avalMemoryInfo + lruCache.size() > LIMIT_CACHE_SIZE) {
                cacheSize = (avalMemoryInfo + lruCache.size() - LIMIT_CACHE_SIZE).toInt()
            } else {
                // 本来就比限值要小，不用处理了
                cacheSize = DEFAULT_CACHE_SIZE
                Logger2.info(TAG, "no left space,use 1")
            }
        }
    }

    fun addCache(md5: String, filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            Logger2.debug(TAG, "文件不存在...$filePath")
            return
        }
        Logger2.verbose(TAG, "add cache:$filePath")

        // The size is stored in KB, and integer division counts files under 1 KB as 0.
        lruCache.put(md5, CacheFile(md5, filePath, file.length() / 1024L))
    }

    fun checkLruCache() {
        if (!MEDIA_CACHE_DIR.exists()) {
            Logger2.error(TAG, "cache file is removed")
            MEDIA_CACHE_DIR.mkdirs()
            // The cache is checked again only when the directory had vanished.
            lruCache.checkReal()
        }
        Logger2.debug(TAG, "left checkLruCache")
        refreshCacheSize()
        Logger2.info(TAG, "left ,after resize:$cacheSize")
        lruCache.resize(cacheSize)
        // Saving after the resize lets the next init restore this capacity and contents.
        SerializeUtils.writeObject(lruCache, CACHE_FILE.absolutePath)
    }


    fun getCache(md5: String): String? {
        val cache = lruCache.get(md5) ?: return null

        val file = File(cache.path)
        if (!file.exists()) {
            Logger2.verbose(TAG, "map取出来的文件不存在!")
            lruCache.remove(md5)
            return null
        }

        // 预校验
        if (!equalsIgnoreCase(md5, cache.md5)) {
            return null
        }

        // 准确校验
        val diskMd5 = md5OfFile(file)
        if (!equalsIgnoreCase(md5, diskMd5)) {
            Logger2.error(
                TAG,
                "本地文件MD5校验失败!" + "calMd5:" + diskMd5 + ",oriMd5:" + md5
            )
            //校验失败，删除文件
            file.delete()
            lruCache.remove(md5)
            return null
        }

        Logger2.info(TAG, "命中缓存:" + cache.path)
        Logger2.info(TAG, "现在缓存的个数:${lruCache.getCount()}")

        return cache.path
    }


    /**
     * 初始化媒体缓存
     *
     * @param context
     * @param path    外部传入路径
     */
    fun init(context: Context, path: String?) {
        MEDIA_CACHE_DIR = if (path == null) {
            File(context.cacheDir, "media")
        } else {
            File(path)
        }

        CACHE_FILE = File(MEDIA_CACHE_DIR, "mediaCache")
        Logger2.debug(TAG, "media cache:" + MEDIA_CACHE_DIR.absolutePath)
        if (!MEDIA_CACHE_DIR.exists()) {
            MEDIA_CACHE_DIR.mkdirs()
        }
        // Below 700 MB free, the reserve drops so that some room is still left for the cache.
        if (cacheDirAvaSize / 1024L < 700 * 1024) {
            LIMIT_CACHE_SIZE = 350 * 1024
        }

        // A saved cache from another directory is discarded; a fresh one starts with the current
        // cacheSize, which is 1 on a first run.
        val history = SerializeUtils.readObject<Any>(CACHE_FILE.absolutePath)
                as MediaLruCache?
        if (history != null && history.cacheDir == MEDIA_CACHE_DIR.absolutePath) {
            lruCache = history
            Logger2.debug(TAG, "反序列化成功,size:" + lruCache.getCount())
            lruCache.checkReal()
        } else {
            lruCache = MediaLruCache(MEDIA_CACHE_DIR.absolutePath, cacheSize)
        }
        // Capacity is computed off the caller's thread, so until this finishes the cache keeps its
        // restored or initial capacity.
        GlobalScope.launch {
            refreshCacheSize()
            lruCache.resize(cacheSize)
        }
    }

    fun remove(md5: String) {
        lruCache.remove(md5)
    }
}
