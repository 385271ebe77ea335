/*
 * Answers two device questions, whether SELinux is enforcing and whether the app runs as a system
 * app. Each answer is computed once and then cached in static fields for the life of the process.
 */
package com.baidu.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.baidu.common.log.Logger2;

import java.io.IOException;

/**
 * 设备信息
 */
public final class DeviceInfoUtil {

    private static boolean selinuxCached;
    private static boolean selinuxEnforcing;
    private static boolean systemCached;
    private static boolean systemApp;

    public static boolean isSelinuxEnforcing() {
        // Below KitKat the answer is false, no command runs and nothing is cached. Otherwise the
        // output of getenforce must start with "Enforcing"; "Permissive", an empty result or an
        // IOException all give false, and that answer is cached too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (selinuxCached) {
                return selinuxEnforcing;
            }
            try {
                String ret = ShellUtil.exec("getenforce");
                selinuxEnforcing = ret.startsWith("Enforcing");
            } catch (IOException e) {
                Logger2.error("DeviceInfoUtil", e.toString());
                selinuxEnforcing = false;
            } finally {
                selinuxCached = true;
            }
            return selinuxEnforcing;
        }
        return false;
    }

    /**
     * True when the package carries the system flag or runs under the system uid. If looking up
     * the package throws, only the uid check is made. The answer is cached either way.
     */
    public static boolean isSystemApp(Context context) {
        if (systemCached) {
            return systemApp;
        }
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemApp = true;
            }
            if (!systemApp) {
                int uid = context.getApplicationInfo().uid;
                if (uid == Process.SYSTEM_UID) {
                    systemApp = true;
                }
            }
        } catch (Throwable t) {
            int uid = context.getApplicationInfo().uid;
            if (uid == Process.SYSTEM_UID) {
                systemApp = true;
            }
        } finally {
            systemCached = true;
        }
        return systemApp;
    }
}
