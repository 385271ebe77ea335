/*
 * MD5 digests as 32 lowercase hex characters, of a file's bytes or a string's UTF-8 bytes, plus
 * case-insensitive string equality.
 */
package com.baidu.adsdk.common

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

fun md5OfFile(file: File): String {
    // A missing path, a directory or a read error all give an empty string.
    if (!file.exists() || !file.isFile) return ""
    val buffer = ByteArray(1024)
    var len: Int
    val instance = MessageDigest.getInstance("MD5")
    return try {
        FileInputStream(file).use { input ->
            len = input.read(buffer)
            while (len > 0) {
                instance.update(buffer, 0, len)
                len = input.read(buffer)
            }
        }
        var result = BigInteger(1, instance.digest()).toString(16)
        // BigInteger drops leading zeros, so a digest starting 0x0a prints 31 characters and is
        // padded back to 32.
        while (result.length < 32) {
            result = "0$result"
        }
        result
    } catch (e: Exception) {
        ""
    }

}

fun String.encodeMd5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray())
    val sb = StringBuffer()
    for (b in digest) {
        var st = (b.toInt() and 0xFF).toString(16)
        if (st.length < 2) {
            st = "0$st"
        }
        sb.append(st)
    }
    return sb.toString()
}

fun equalsIgnoreCase(left: String, right: String) = left.compareTo(right, true) == 0
