/*
 * Identifies the current process from /proc/self/cmdline and classifies it once as the main
 * process or by suffix. init fills the static fields on its first call with a non-null context.
 * getProcessName caches the name it reads, so later calls skip the file.
 */
package com.baidu.common.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.baidu.common.file.IoUtils;
import com.baidu.common.log.Logger2;

import java.io.FileInputStream;

public final class ProcessUtil {
    private static int pid = -1;
    private static String currentProcessName = "";
    private static String packageName = "";
    private static boolean isMainProcess = false;
    private static boolean isRemoteProcess = false;
    private static boolean isDaemonProcess = false;
    private static boolean isNetProcess = false;
    private static boolean isOtaProcess = false;
    private static volatile boolean initialized = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // initialized is set before the fields are filled, so any later call returns at once, even
        // with a different context.
        if (initialized) {
            return;
        }

        initialized = true;
        currentProcessName = getProcessName();
        pid = android.os.Process.myPid();
        packageName = context.getApplicationInfo().packageName;
        // The process counts as main when its name equals the package name or the manifest
        // processName.
        isMainProcess = currentProcessName.equals(packageName);
        if (!isMainProcess) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();

            if (applicationInfo != null && applicationInfo.processName != null) {
                isMainProcess = currentProcessName.equals(applicationInfo.processName);
            }
        }

        // These are substring checks, so a name such as pkg:netx also sets isNetProcess.
        isRemoteProcess = currentProcessName.contains(":remote");
        isDaemonProcess = currentProcessName.contains(":daemon");
        isNetProcess = currentProcessName.contains(":net");
        isOtaProcess = currentProcessName.contains(":otasdk");

    }

    public static String getProcessName() {
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }

        FileInputStream is = null;
        try {
            is = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int n = is.read();
            int len = 0;
            // cmdline holds NUL-separated arguments. Reading stops at the first 0 byte or at EOF
            // (-1), so only the process name is kept, capped at 256 bytes.
            while (n > 0 && len < buf.length) {
                buf[len] = (byte) n;
                len++;
                n = is.read();
            }
            // Empty or failed reads return "" without caching, so the next call reads the file
            // again.
            if (len <= 0) {
                return "";
            }
            currentProcessName = new String(buf, 0, len, "UTF-8");
            return currentProcessName;
        } catch (Exception e) {
            Logger2.error("ProcessUtil", e.toString());
        } finally {
            IoUtils.closeQuietly(is);
        }

        return "";
    }

}
