/*
 * Reports two device sizes in bytes: the total capacity of the data partition and the total RAM.
 * Each is computed on its first successful call and cached in static fields.
 */
package com.baidu.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.baidu.common.log.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class SysUtil {

    private static long dataSize;
    private static boolean dataSizeCached;
    private static long totalMemory;
    private static boolean memCached;

    public static long getDataSize() {
        if (dataSizeCached) {
            return dataSize;
        }
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Capacity is block size times block count, e.g. 4096 × 2,000,000 = 8,192,000,000 bytes.
        // The long block count is used from JELLY_BEAN_MR2 on, the int one before.
        long blockSize = stat.getBlockSize();
        long totalBlocks = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            totalBlocks = stat.getBlockCountLong();
        } else {
            totalBlocks = stat.getBlockCount();
        }
        dataSize = blockSize * totalBlocks;
        dataSizeCached = true;
        return dataSize;
    }
	
	public static long getTotalMemory(Context context) {
        // A null context gives 0 without caching, so a later call with a context still computes
        // the value.
        if (null == context) {
            return 0L;
        }
        if (memCached) {
            return totalMemory;
        }
        String memtotalString = null;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            // The first line of /proc/meminfo has the form "MemTotal: 2048000 kB". Splitting on
            // whitespace gives the kB figure at index 1, and 2048000 × 1024 = 2,097,152,000 bytes.
            memtotalString = localBufferedReader.readLine().split("\\s+")[1];
            localBufferedReader.close();
        } catch (Exception e) {
            Logger2.error("SysUtil", e.toString());
        }
        // When reading that line failed, the total comes from ActivityManager's memory info
        // instead.
        if (null == memtotalString) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMemory = info.totalMem;
        } else {
            totalMemory = Long.valueOf(memtotalString) * 1024l;
        }
        memCached = true;
        return totalMemory;
    }
}
