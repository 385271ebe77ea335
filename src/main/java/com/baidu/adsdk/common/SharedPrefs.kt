/*
 * Keeps string-keyed values as one JSON object in a file that several processes can share. put
 * holds a process-wide monitor and an exclusive lock on a side lock file while it reads the whole
 * object, sets one key and writes it all back; get reads under the monitor and converts the stored
 * value by the type of its default. readFile and writeFile also lock the data file itself, shared
 * for reading and exclusive for writing. A missing, empty or unparseable file is treated as an
 * empty object.
 */
package com.baidu.adsdk.common

import android.content.Context
import android.util.Log
import com.baidu.common.file.IoUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import org.json.JSONException
import org.json.JSONObject

class SharedPrefs(
    private val ctx: Context,
    private val storageName: String
) {
    private fun readFile(): String {
        ensureStorageFolder()
        val f = File(getStorageFolder() + File.separator + storageName)
        if (!f.exists()) return ""
        val sb = StringBuilder("")
        var inLocker: FileLock? = null
        var inputStream: FileInputStream? = null
        var inputChannel: FileChannel? = null
        try {
            inputStream = FileInputStream(f)
            inputChannel = inputStream.channel ?: throw NullPointerException()
            // Shared lock over the whole file: readers in several processes overlap, but wait
            // while writeFile holds its exclusive lock.
            inLocker = inputChannel.lock(0, Long.MAX_VALUE, true)
            val buffer = ByteArray(1024)
            var size = inputStream.read(buffer)
            while (size > 0) {
                sb.append(String(buffer, 0, size))
                size = inputStream.read(buffer)
            }
        } catch (e: Exception) {
            // Whatever was read before the error is still returned.
            e.printStackTrace()
        } finally {
            try {
                inLocker?.release()
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            }
            IoUtils.close(inputChannel)
            IoUtils.close(inputStream)
        }
        return sb.toString()
    }

    private fun getStorageFolder(): String {
        val filesDir = ctx.filesDir
        var folderPath = filesDir.parent
        Log.i("InterProcessStorage", "getfolder : $folderPath")
        // Plugin code is pointed at its host's folder: a parent of "/data/data/host/Plugin/p1" is
        // cut to "/data/data/host" and "adsdk" is appended, while a parent with neither marker, or
        // with one at index 0, is used whole.
        var start = folderPath.indexOf("/Plugin")
        if (start == -1) {
            start = folderPath.indexOf("/files")
        }
        if (start > 0) {
            folderPath = folderPath.substring(0, start)
        }
        return folderPath + File.separator + "adsdk"
    }

    private fun ensureStorageFolder() {
        val f = File(getStorageFolder())
        // A failed mkdirs is only logged; later opens in the folder then fail.
        if (!f.exists() && !f.mkdirs()) {
            Log.w("InterProcessStorage", "mkdirs failed!")
        }
    }

    /**
     * The private companion is one monitor for every instance, so all puts and the reads of get in
     * the process run one at a time whatever their storageName.
     */
    fun put(key: String, value: Any) = synchronized(Companion) {
        ensureStorageFolder()
        // The lock file's exclusive lock spans the read and the write, so a put from another
        // process cannot slip in between and lose its key; the monitor does so for threads.
        RandomAccessFile(File(getStorageFolder(), "$storageName.lock"), "rw").channel.use { lockChannel ->
            lockChannel.lock()
            val content = readFile()
            var jsonObject: JSONObject? = null
            // Content that does not parse is dropped, so the write below leaves only this key in
            // the file.
            if (content.isNotEmpty()) {
                try {
                    jsonObject = JSONObject(content)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            if (jsonObject == null) {
                jsonObject = JSONObject()
            }

            try {
                // Listed types keep their JSON type; anything else, such as a Double, is stored as
                // its toString text. A NaN or infinite Float makes put throw, which is logged, and
                // the object is written back without it.
                when (value) {
                    is String -> {
                        jsonObject.put(key, value)
                    }
                    is Int -> {
                        jsonObject.put(key, value)
                    }
                    is Boolean -> {
                        jsonObject.put(key, value)
                    }
                    is Float -> {
                        jsonObject.put(key, value)
                    }
                    is Long -> {
                        jsonObject.put(key, value)
                    }
                    is JSONObject -> {
                        jsonObject.put(key, value)
                    }
                    else -> {
                        jsonObject.put(key, value.toString())
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            writeFile(jsonObject.toString())
        }
    }

    private fun writeFile(content: String) {
        ensureStorageFolder()
        val f = File(getStorageFolder() + File.separator + storageName)
        var outLocker: FileLock? = null
        var outputStream: FileOutputStream? = null
        var outputChannel: FileChannel? = null
        try {
            // Opened for append, so the file is only cut once the exclusive lock is held and no
            // reader sees it empty or half-written.
            outputStream = FileOutputStream(f, true)
            outputChannel = outputStream.channel ?: throw NullPointerException()
            // Waits until no other process holds a lock on this file, including readers' shared
            // locks.
            outLocker = outputChannel.lock()
            outputChannel.truncate(0)
            outputStream.write(content.toByteArray())
            outputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outLocker?.release()
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            }
            IoUtils.close(outputChannel)
            IoUtils.close(outputStream)
        }
    }

    /**
     * The branch is picked by the runtime type of default; a stored value that cannot be read as
     * that type, such as "abc" for an Int default, gives default.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T {
        // Threads of one process take turns, as overlapping file locks within a process throw.
        val content = synchronized(Companion) { readFile() }
        Log.i("ips", content)
        var data: JSONObject? = null
        if (content.isNotEmpty()) {
            try {
                data = JSONObject(content)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (data == null) {
            data = JSONObject()
        }

        try {
            if (default is String) {
                return if (data.has(key)) {
                    data.getString(key) as T
                } else default
            } else if (default is Boolean) {
                return if (data.has(key)) {
                    data.getBoolean(key) as T
                } else default
            } else if (default is Int) {
                return if (data.has(key)) {
                    data.getInt(key) as T
                } else default
            } else if (default is Float) {
                return if (data.has(key)) {
                    // Floats were stored as JSON numbers, so they are read as double and narrowed.
                    data.getDouble(key).toFloat() as T
                } else default
            } else if (default is Long) {
                return if (data.has(key)) {
                    data.getLong(key) as T
                } else default
            } else if (default is Any) {
                return if (data.has(key)) {
                    // The raw JSON value is cast without a check, so a type mismatch shows up only
                    // where the caller uses the result.
                    data[key] as T
                } else default
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return default
    }

    /**
     * Exists only as the shared monitor for put and get.
     */
    private companion object
}
