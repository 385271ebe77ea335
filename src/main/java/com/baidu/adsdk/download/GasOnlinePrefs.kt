/*
 * Keeps a download's split into byte-range blocks, and each block's progress, in a private
 * SharedPreferences file. setBlocks wipes the file and writes the ranges; getIdleBlockId then
 * scans them with an in-memory cursor.
 */
package com.baidu.adsdk.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class GasOnlinePrefs(context: Context, name: String) {

    val prefs: SharedPreferences = context.getSharedPreferences("gasonline_$name", Context.MODE_PRIVATE)

    @SuppressLint("ApplySharedPref")
    fun clear() {
        prefs.edit().clear().commit()
    }

    // Block i covers the inclusive byte range start_i..end_i; key "i" holds the next byte to write.
    fun setBlocks(fileLength: Long, chunkSize: Int) {
        // For example, fileLength 10 and chunkSize 4 give 3 blocks: 0..3, 4..7 and 8..9.
        val blockNum = (fileLength / chunkSize + 1).toInt()
        val editor = prefs.edit().clear().putInt("blockNum", blockNum)
        for (i in 0 until blockNum) {
            editor.putInt("start_$i", chunkSize * i)
            editor.putInt("end_$i", if (i + 1 == blockNum) fileLength.toInt() - 1 else chunkSize * (i + 1) - 1)
        }
        editor.commit()
    }

    fun blockSize() = prefs.getInt("blockNum", 0)

    fun getBlockStart(i: Int) = prefs.getInt("start_$i", -1)

    fun getBlockEnd(i: Int) = prefs.getInt("end_$i", -1)

    /**
     * With no progress stored, this falls back to the block's start, so an untouched block counts
     * as unfinished.
     */
    fun getBlockLastPos(i: Int) = prefs.getInt(i.toString(), getBlockStart(i))

    /**
     * Starts at 0 for each instance; clear and setBlocks don't reset it.
     */
    private var nextBlock = 0

    // Hands out each unfinished block once, then -1.
    fun getIdleBlockId(): Int {
        while (nextBlock < blockSize()) {
            val id = nextBlock++
            if (getBlockStart(id) >= 0 && getBlockLastPos(id) <= getBlockEnd(id)) return id
        }
        return -1
    }
}
