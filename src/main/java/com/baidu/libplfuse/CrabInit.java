/*
 * Keeps a process-wide registry of plugins, keyed by package name, and sets up the crash-reporting
 * SDK and the Java crash handler once. FuseUtils.startPlugin calls init for each plugin allowed to
 * start, and CrashHandler later reads this registry to charge crashes to plugins.
 */
package com.baidu.libplfuse;

import android.content.Context;

import com.baidu.common.DeviceUtils;
import com.baidu.common.log.Logger2;
import com.baidu.crabsdk.lite.CrabLite;

import java.util.HashMap;
import java.util.Map;

public final class CrabInit {

    //已注册的插件,key为包名
    private static final Map<String, PluginInfo> plugins = new HashMap<>();


    private static boolean initialized = false;

    public static Map<String, PluginInfo> getPlugins() {
        return plugins;
    }

    public static synchronized void init(Context context, String pkg,
                                         String verName, String verCode, PrefStore preferences) {
        // A repeated call for the same package keeps the first PluginInfo, so its PrefStore and
        // version stay those of the first caller.
        if (!plugins.containsKey(pkg)) {
            PluginInfo pluginInfo = new PluginInfo(verName, verCode, preferences);
            plugins.put(pkg, pluginInfo);
        }

        // Only the first call sets up the SDK, using that caller's package and version; later
        // plugins are only registered.
        if (initialized) {
            return;
        }
        DeviceUtils.init(context);
        Logger2.info("crab", "init : pkg : " + pkg);
        CrabLite.init(context, "YOUR_CRAB_APP_KEY", pkg, verName, verCode);
        CrabLite.setAppId(pkg, DeviceUtils.getInstallUuid(context));
        CrabLite.setDebugMode(pkg, false);
        CrabLite.setCollectScreenshot(pkg, true);
        CrabLite.setUploadCrashOnlyWifi(pkg, false);
        CrabLite.appLife(pkg);

        initialized = true;
        Logger2.debug("FuseUtils","crab init finish");
        // Installed last, so the new handler captures whichever handler is default at this point
        // and passes each crash on to it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }
}
