/*
 * Stream copying that reads until end of stream and returns the byte count, with an 8192-byte
 * buffer by default; no stream is closed or flushed.
 */
package com.baidu.adsdk.common

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
fun copyWithBufferSize(input: InputStream, output: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    return copyWithBuffer(input, output, buffer)
}

@Throws(IOException::class)
fun copy(input: InputStream, output: OutputStream): Long {
    return copyWithBufferSize(input, output, 8192)
}

@Throws(IOException::class)
fun copyWithBuffer(input: InputStream, output: OutputStream, buffer: ByteArray): Long {
    var counter = 0L
    var read = 0
    while (input.read(buffer).also { read = it } != -1) {
        output.write(buffer, 0, read)
        counter += read.toLong()
    }
    return counter
}

@Throws(IOException::class)
fun copyLimited(input: InputStream, output: OutputStream): Int {
    val longCount = copy(input, output)
    // The whole stream is still copied; only a count above Int.MAX_VALUE is reported as -1.
    return if (longCount > Int.MAX_VALUE) -1 else longCount.toInt()
}
