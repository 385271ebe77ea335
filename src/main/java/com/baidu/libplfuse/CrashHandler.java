/*
 * Counts uncaught Java exceptions against each registered plugin and trips that plugin's Java fuse
 * after repeated crashes. It reads the registry filled by CrabInit.init, updates each matching
 * plugin's PrefStore, and then hands the exception to the previously installed handler.
 */
package com.baidu.libplfuse;

import app.report2.ReportApi;
import app.report2.Reporter2;

import com.baidu.common.log.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler() {
        // Captured at construction so the prior default handler still runs after counting.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private void recordCrash(String key, PluginInfo pluginInfo) {
        PrefStore prefStore = pluginInfo.getPrefStore();
        int crashTime = prefStore.get(PrefStore.PrefKey.CRASH_TIMES, 0);
        crashTime++;
        // The fifth crash trips the fuse: a stored count of 4 becomes 5, CRASH_FUSED is set and
        // reported, and CRASH_TIMES itself stays 4. FuseUtils.checkCanStart reads CRASH_FUSED on
        // the next start.
        if (crashTime >= 5) {
            prefStore.setBoolean(PrefStore.PrefKey.CRASH_FUSED, true);
            // 上报java熔断
            Reporter2.getInstance().reportDetail(key + "+" + pluginInfo.getVerName() + "+java");
            Logger2.debug("FuseUtils","crash次数上限,熔断");

        } else {
            prefStore.setInt(PrefStore.PrefKey.CRASH_TIMES, crashTime);
            Logger2.warn("FuseUtils","crash次数：" + crashTime);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        // The full stack trace text is what gets searched for each plugin's package name below.
        StringWriter sw = new StringWriter();
        PrintWriter writer = new PrintWriter(sw);
        throwable.printStackTrace(writer);
        writer.flush();
        writer.close();
        String error = sw.toString();
        Logger2.warn("FuseUtils","uncaughtException :" + throwable.getMessage());

        for (Map.Entry<String, PluginInfo> entry : CrabInit.getPlugins().entrySet()) {
            if (error.contains(entry.getKey()) && !ReportApi.isOwnException(throwable)) {
                // 堆栈中包含插件包名的异常才计入crash次数,达到上限则熔断
                Logger2.warn("FuseUtils","isourException and need handle");
                recordCrash(entry.getKey(), entry.getValue());
            }
        }

        // Runs after counting, so the counts are already committed when control passes on.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, throwable);
        }

    }

}
