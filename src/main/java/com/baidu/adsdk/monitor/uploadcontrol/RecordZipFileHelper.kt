/*
 * Keeps a serialized index, stored in a file under the app's files directory, that maps each zip's
 * absolute path to the MonitorData it was packed for. init has to succeed first; until it does,
 * every other call logs and returns without touching the index. putRecord and removeRecord read
 * the whole index, change one entry and write it all back. loadRecords matches the index against
 * the zip files that are actually on disk.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import android.content.Context
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.SerializeUtils
import com.baidu.adsdk.model.interfaces.MonitorData
import java.io.File
import java.io.IOException
import java.util.LinkedList

object RecordZipFileHelper {

    /**
     * This is set only when the index file exists or was created, so after a failed creation a
     * later init call can try again.
     */
    private var inited = false

    private var cacheFilePath = ""

    @JvmStatic
    fun init(ctx: Context) {
        if (inited) {
            Logger2.e("RecordZipFileHelper", "cache file has already inited!!")
            return
        }

        // Free space is checked once here, which may lower SpaceThreshold for the rest of the
        // process.
        StorageChecker.checkFreeSpace()

        Logger2.i("RecordZipFileHelper", "init.")

        val cacheFile = File(ctx.filesDir.absolutePath + File.separator + "cache_zip_file")

        cacheFilePath = cacheFile.absolutePath

        inited = if (cacheFile.exists()) true else {
            try {
                cacheFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * This method is synchronized on the object, like putRecord and removeRecord, so the
     * read-modify-write cycles on the index file don't interleave.
     */
    @Synchronized
    fun loadRecords(context: Context): LinkedHashMap<String, MonitorData> {

        val resultMap = LinkedHashMap<String, MonitorData>(10)

        if (!inited) {
            Logger2.i("RecordZipFileHelper", "cache file not inited!!")
            return resultMap
        }

        // When no index can be read, nothing is loaded and no zip file is deleted.
        val cacheIndex: ZipCacheIndex = readIndex()?:return resultMap

        //遍历所有file
        val zipDir = context.getDir("zip", Context.MODE_PRIVATE)

        if (!zipDir.exists()) {
            Logger2.e("RecordZipFileHelper", "zip dir is not existing!!")
            return resultMap
        }

        var zipFileList = LinkedList<String>()
        // Only top-level .zip files are taken, at most 10 per call, and any further files wait for
        // a later call.
        for (file in zipDir.walk().maxDepth(1).filter(IsFileFilter).filter(ZipFileFilter)) {
            if (zipFileList.size >= 10) {
                break
            }
            zipFileList.add(file.absolutePath)
            Logger2.d("RecordZipFileHelper", "path : ${file.absolutePath}")
        }

        for (item in zipFileList) {
            // A zip with no index entry has no monitor data to pair with it, so the file is
            // removed from disk.
            if (!cacheIndex.monitorDataMap.containsKey(item)) {
                //清除文件
                Logger2.e("RecordZipFileHelper", "delete $item")
                val deleteFile = File(item)
                if(deleteFile.exists()) {
                    deleteFile.delete()
                }
                continue
            }
            val md = cacheIndex.monitorDataMap[item]
            if (md != null) {
                resultMap[item]=md
            }
        }

        for (entry in resultMap.entries){
            val k = entry.key
            val v = entry.value
            Logger2.d("RecordZipFileHelper", "k : $k , v : $v")
        }

        return resultMap
    }

    @Synchronized
    fun putRecord(zipName: String, data: MonitorData) {
        if (!inited) {
            Logger2.i("RecordZipFileHelper", "cache file not inited!!")
            return
        }

        Logger2.d("RecordZipFileHelper", "zipName : $zipName , monitorData : $data")

        // When no index can be read, a new empty one is started, so the first record creates the
        // index.
        val cacheIndex = readIndex()?:ZipCacheIndex()

        cacheIndex.monitorDataMap[zipName] = data

        writeIndex(cacheIndex)
    }

    @Synchronized
    fun removeRecord(zipName: String) {
        if (!inited) {
            Logger2.i("RecordZipFileHelper", "cache file not inited!!")
            return
        }

        // Without a readable index there is nothing to remove, and nothing is written.
        val cacheIndex = readIndex()?:return
        if (cacheIndex.monitorDataMap.containsKey(zipName)) {
            cacheIndex.monitorDataMap.remove(zipName)
        }
        writeIndex(cacheIndex)

    }

    private fun readIndex(): ZipCacheIndex? {
        return SerializeUtils.readObject(cacheFilePath) as ZipCacheIndex?
    }

    private fun writeIndex(index: ZipCacheIndex) {
        SerializeUtils.writeObject(index, cacheFilePath)
    }
}
