/*
 * Stores and loads objects with Java serialization in a file at a given path; failures are logged
 * and swallowed.
 */
package com.baidu.adsdk.common

import com.baidu.common.log.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object SerializeUtils {

    fun <T> readObject(path: String): T? {
        if (!File(path).exists()) {
            return null
        }

        try {
            ObjectInputStream(FileInputStream(path)).use {
                // The cast is unchecked, so a wrong T fails only where the caller uses the result.
                return it.readObject() as T
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A file that fails to read is deleted, so the next read returns null at once.
            File(path).delete()
            Logger2.error("ObjectUtils", "read obj error:${e.message}")
            return null
        }
    }

    fun writeObject(obj: Any, path: String) {
        try {
            ObjectOutputStream(FileOutputStream(path)).use {
                it.writeObject(obj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.error("ObjectUtils", "write obj error:${e.message}")
        }
    }
}
