/*
 * Writes each listed file as one flat entry, named by its file name only, into a new
 * best-compression zip in the app's private zip directory, and returns that zip's path. Bytes go
 * through a buffered stream into the ZipOutputStream, which writes through a CRC32 checked stream
 * into the file. The CRC32 checksum is only logged.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import android.content.Context
import com.baidu.common.log.Logger2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipPacker {

    /**
     * Zips all files in the list to a new zip file.
     */
    @JvmStatic
    fun packZip(context: Context, fileName: String, list: List<String>): String {

        val dir = context.getDir("zip", Context.MODE_PRIVATE)
        // For example, fileName 123_abc gives <zip dir>/123_abc.zip, and FileOutputStream
        // overwrites any existing file with that name.
        val path = dir.toString() + File.separator + "$fileName.zip"

        val fos = FileOutputStream(path)
        val cSum = CheckedOutputStream(fos, CRC32())
        val zos = ZipOutputStream(cSum)

        val out = BufferedOutputStream(zos)

        // zip attributes
        zos.setComment("comment")
        zos.setMethod(ZipOutputStream.DEFLATED)
        zos.setLevel(Deflater.BEST_COMPRESSION)

        // The streams are closed even when a file is missing or can't be read.
        out.use {
            for (fileSrc in list) {
                Logger2.d("PackZip", "src : $fileSrc")
                val srcFile = File(fileSrc)
                // A missing path or an empty directory aborts the whole zip with an exception, and
                // the partly written zip file stays on disk.
                if (!srcFile.exists() || srcFile.isDirectory && srcFile.list()!!.isEmpty()) {
                    Logger2.e("PackZip", "!srcFile.exists()")
                    throw FileNotFoundException("File must exist and ZIP file must have at least one entry.")
                }

                writeRecursive(zos, out, srcFile)
            }
        }

        // Printing Checksum
        val outChkSum = cSum.checksum
        Logger2.v("PackZip", "Checksum: : ${outChkSum.value}")

        // return save path
        return path
    }

    /**
     * Writes a single file as one entry to the zip output.
     */
    private fun writeRecursive(zos: ZipOutputStream, out: BufferedOutputStream, element: File) {
        Logger2.v("PackZip", "writeRecursive")
        // Only the file name is kept, so two sources with the same name give duplicate entry
        // names, which ZipOutputStream rejects with an exception.
        val finalElementName = element.name

        BufferedInputStream(element.inputStream()).use { origin ->
            val entry = ZipEntry(finalElementName)

            zos.putNextEntry(entry)

            val data = ByteArray(1024)
            var count = origin.read(data)

            // read returns -1 at end of stream, which ends the copy.
            while (count > 0) {
                out.write(data, 0, count)
                count = origin.read(data)
            }
        }
        // Flushing pushes buffered bytes into the current entry before the next putNextEntry
        // starts a new one; without it those bytes would land in the following entry.
        out.flush()
    }
}
