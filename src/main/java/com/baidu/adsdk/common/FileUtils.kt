/*
 * File helpers that delete a path with everything under it, take the text after the last slash,
 * and copy one file into another through channels.
 */
package com.baidu.adsdk.common

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

fun delete(path: String) {
    val file = File(path)
    if (file.exists()) {
        file.deleteRecursively()
    }
}

fun String.extraUrlFileName(): String {
    // "a/b/c.apk" gives "c.apk"; with no slash lastIndexOf is -1 and the whole string is returned.
    return substring(lastIndexOf('/') + 1)
}

fun copyFile(src: File, dest: File): Boolean {
    try {
        dest.createNewFile()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    var inChannel: FileChannel? = null
    var outChannel: FileChannel? = null
    try {
        inChannel = FileInputStream(src).channel
        outChannel = FileOutputStream(dest).channel
        inChannel.transferTo(0, inChannel.size(), outChannel)
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    } finally {
        inChannel?.close()
        outChannel?.close()
    }
    return true
}
