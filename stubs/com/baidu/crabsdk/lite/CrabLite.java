// Stand-in for the CrabLite crash reporter SDK (not served by any registry): called members only.
package com.baidu.crabsdk.lite;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each registered package's settings, counts its launches (appLife) and writes every
 * uncaught crash of the process to files/crab/crash_TIME.log before handing it on.
 */
public final class CrabLite {
    private static final Map<String, Map<String, Object>> settings = new HashMap<>();
    private static File crashDir;

    public static synchronized void init(Context context, String appKey, String pkg, String version, String subVersion) {
        Map<String, Object> s = of(pkg);
        s.put("appKey", appKey);
        s.put("version", version + "/" + subVersion);
        if (crashDir != null) return;
        crashDir = new File(context.getFilesDir(), "crab");
        crashDir.mkdirs();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try (PrintWriter w = new PrintWriter(new FileWriter(new File(crashDir, "crash_" + System.currentTimeMillis() + ".log")))) {
                w.println(settings);
                e.printStackTrace(w);
            } catch (Exception ignored) {
            }
            if (previous != null) previous.uncaughtException(t, e);
        });
    }

    private static Map<String, Object> of(String pkg) {
        return settings.computeIfAbsent(pkg, k -> new HashMap<>());
    }

    public static synchronized void setAppId(String pkg, String appId) {
        of(pkg).put("appId", appId);
    }

    public static synchronized void setDebugMode(String pkg, boolean debug) {
        of(pkg).put("debug", debug);
    }

    public static synchronized void setCollectScreenshot(String pkg, boolean collect) {
        of(pkg).put("screenshot", collect);
    }

    public static synchronized void setUploadCrashOnlyWifi(String pkg, boolean onlyWifi) {
        of(pkg).put("onlyWifi", onlyWifi);
    }

    public static synchronized void appLife(String pkg) {
        of(pkg).merge("launches", 1, (a, b) -> (Integer) a + (Integer) b);
    }
}
