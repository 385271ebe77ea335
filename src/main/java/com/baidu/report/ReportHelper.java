/*
 * Keeps one enum instance that sets up reporting once per process. initReport sets the reporter's
 * app version from a CUID, loads the preference cache, initialises device utilities, sets the
 * debug and test-device flags, stores the application context statically and then starts the
 * statistics service, which reads that stored context.
 */
package com.baidu.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import app.report2.Reporter2;

import com.baidu.common.DeviceUtils;
import com.baidu.common.VersionChecker;
import com.baidu.common.file.RooPreferenceCache;
import com.baidu.common.log.Logger2;
import com.baidu.common.system.SystemInfo;
import com.baidu.mobstat.CooperService;
import com.baidu.mobstat.MtjConfig;
import com.baidu.mobstat.StatService;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public enum ReportHelper {
    INSTANCE;
    private static final Map.Entry<String, String> brandEntry = new AbstractMap.SimpleEntry<>("品牌", Build.BRAND);
    private static final Map.Entry<String, String> modelEntry = new AbstractMap.SimpleEntry<>("型号", Build.MODEL);
    /**
     * Joins brand and model with a plus sign, so brand A and model B give A+B.
     */
    private static final String brandModel = (Build.BRAND + "+" + Build.MODEL);
    private static boolean debug = false;
    /**
     * Maps TV app package names to display names, filled once in the static block below.
     */
    private static Map<String, String> tvAppNames = new HashMap<>();

    static {
        tvAppNames.put("com.wukongtv.wkhelper", "悟空遥控器");
        tvAppNames.put("com.hpplay.happyplay.aw", "乐播投屏");
        tvAppNames.put("com.ktcp.video", "云视听");
        tvAppNames.put("com.ktcp.tvvideo", "系统云视听");
        tvAppNames.put("cn.beevideo", "蜜蜂视频");
        tvAppNames.put("net.myvst.v2", "VST");
    }

    private volatile boolean initialized = false;
    private String cachedValue = "";
    private long lastTime = 0;
    private long sessionStart = 0;
    private long lastReport = 0;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private boolean isTestDevice;

    public static void startStatService(Context appContext, String channel) {
        StatService.setForTv(appContext, true);
        StatService.setDebugOn(false);
        StatService.setAppChannel(appContext, channel, true);
        // Reads the static context rather than the parameter, so it is null unless initReport has
        // stored it first.
        StatService.autoTrace(ReportHelper.appContext, true, false);
        StatService.start(appContext);
        StatService.setFeedTrack(MtjConfig.FeedTrackStrategy.TRACK_NONE);
    }

    public void initReport(final Context appContext, final String channel) {
        // Later calls return at once, so a context or channel passed on a later call is ignored.
        if (initialized) {
            return;
        }
        Logger2.log("ReportHelp", "init");
        initialized = true;
        Reporter2.getInstance().setAppVersion(new CooperService().getCUID(appContext, true));
        RooPreferenceCache.INSTANCE.load(appContext);
        DeviceUtils.init(appContext);
        // The debug flag follows whether the device reports a supply id.
        debug = DeviceUtils.hasSupplyId();
        // Test builds, debuggable builds and valid "rootv" systems count as test devices
        isTestDevice = DeviceUtils.getChannel(appContext).contains("test") || DeviceUtils.isDebuggable() || (VersionChecker.isVersionValid(appContext) && SystemInfo.getRomInfo().contains("rootv"));
        // Must come before startStatService, whose autoTrace call reads this static field.
        ReportHelper.appContext = appContext;
        startStatService(appContext, channel);
    }

}
