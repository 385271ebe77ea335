/*
 * Static entry point of the reporting SDK. init fills the global SdkConfig, builds the app-level
 * JSON attached to each event, and creates the Uploader and LaunchGuard held on the shared
 * ReporterImpl. It then applies a launch-frequency check that can mark reporting forbidden and
 * starts an upload thread. report, reportWithCallback and submit throw until init has finished,
 * and return silently while the reporter is forbidden. setUploadConfig only stores a Base64
 * address and a cache path on the reporter; init reads them once, so setUploadConfig has to run
 * before init for them to take effect.
 */
package app.report.api;

import stats.core.internal.api.ForbidListener;
import stats.core.internal.api.IReporter;
import stats.core.internal.base.BaseReporter;
import stats.core.internal.base.UploadTask;
import stats.core.internal.client.ReporterImpl;
import stats.core.internal.client.SdkLog;
import stats.core.internal.client.UploadWorker;
import stats.core.internal.client.plugin.PluginLauncher;
import stats.core.internal.config.SdkConfig;
import stats.core.internal.prefs.SdkPrefs;
import stats.core.internal.upload.LaunchGuard;
import stats.core.internal.upload.Uploader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.device.UrlUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * <b>
 * 如果上报某些事件需要知道上报结果，则使用
 * void reportWithCallback(int id, Map<String, String> data, ReportCallback callback)
 * 方法
 * </b>
 */
public final class ReportSdk {
    /**
     * Set only as the last step of the private init, after the upload thread is started; volatile
     * so report calls on other threads see the change.
     */
    public static volatile boolean initialized;

    /**
     * Single reporter shared by all the static methods; they cast it to ReporterImpl or
     * BaseReporter to reach its fields.
     */
    public static final IReporter impl = new ReporterImpl();

    /**
     * please call me first
     *
     * @param context       应用背景
     * @param mac           mac地址，用于计数
     * @param product       产品
     * @param version       版本
     * @param supply        渠道
     * @param openDebug     是否打印调试信息
     */
    public static void init(Context context, String mac, String product, String version, String supply, boolean openDebug){
        if (initialized){
            return;
        }
        // A second call is a no-op, even with different arguments. The upload query is built with
        // -1 as its last argument (no cmdid).
        init(context, mac, product, version, supply, UrlUtils.buildQuery(product, version, supply, -1),
                openDebug || SdkConfig.testMode || SdkConfig.debugServer);
    }

    /**
     * Fills the shared reporter and SdkConfig, so each later report uses the address, key, sign
     * and appData chosen here; sign is the query built by the public overload.
     */
    private static void init(Context context, String mac, String product, String version, String supply, String sign,
            boolean openDebug) {
        ReporterImpl ic = (ReporterImpl) impl;

        ic.deviceId = mac;
        ic.appVersion = version;
        ic.context = context;
        // An empty or null device id is kept as an empty string and only logged, so init
        // continues.
        if (TextUtils.isEmpty(ic.deviceId)) {
            ic.deviceId = "";
            SdkLog.log(Log.WARN, "invalid device_id");
        }

        String realUrl = null;

        // Address choice: the built-in debug address when debugServer is set; otherwise the Base64
        // value stored by setUploadConfig; otherwise a built-in default. Base64.decode throws
        // IllegalArgumentException on malformed input, which init does not catch.
        if (SdkConfig.debugServer) {
            realUrl = new String(Base64.decode("aHR0cDovLzEwLjE1MS4xOTkuMjc6ODA4OC9hcGkvcmVwb3J0",Base64.NO_WRAP));
        } else {
            if (TextUtils.isEmpty(ic.reportUrl)) {
                realUrl = new String(Base64.decode("aHR0cHM6Ly9vdGEuYmFpZHUuY29tL2FwaS9yZXBvcnQ=",Base64.NO_WRAP));
            } else {
                realUrl = new String(Base64.decode(ic.reportUrl,Base64.NO_WRAP));
            }
        }

        SdkConfig.debug = openDebug;
        SdkConfig.logLevel = 3;
        SdkConfig.reportUrl = realUrl;
        SdkConfig.key = ReporterImpl.KEY;
        SdkConfig.sign = sign;
        // appData is kept as a string and parsed into a new JSONObject on each report call; the m
        // field joins brand and model with a space.
        JSONObject appData = new JSONObject();
        try {
            appData.put("product", product);
            appData.put("version", version);
            appData.put("supply", supply);
            appData.put("m", Build.BRAND + " " + Build.MODEL);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        ic.appData = appData.toString();
        SdkLog.enabled = SdkConfig.debug;

        // Preferences must be set up before the launch check reads them; when SdkPrefs.ready is
        // false, each read below counts as 0.
        SdkPrefs.init(context, true);
        File cacheDir;
        // A cache path from setUploadConfig wins over the context cache directory.
        if (TextUtils.isEmpty(ic.cacheDir)) {
            cacheDir = context.getCacheDir().getAbsoluteFile();
        } else {
            cacheDir = new File(ic.cacheDir);
        }

        ic.uploader = new Uploader(context, cacheDir);
        // The guard starts with a null listener, which is why the listener is null-checked before
        // onForbidden is called.
        LaunchGuard guard = new LaunchGuard(null);
        ic.launchGuard = guard;

        // 短时间内频繁启动时禁止上报
        if (SdkConfig.launchCheck) {
            guard.start();
            int forbidTimes = SdkPrefs.ready ? SdkPrefs.sp.getInt("forbid_times", 0) : 0;
            SdkLog.logf("get FORBID_TIMES[%d]", forbidTimes);
            // Two recorded forbid rounds keep reporting forbidden; init then sets the flag without
            // counting this launch.
            if (forbidTimes >= 2) {
                SdkConfig.forbidden = true;
                SdkLog.logf("has forbidden!");
            } else {
                int launchTimes = SdkPrefs.ready ? SdkPrefs.sp.getInt("launch_times", 0) : 0;
                SdkLog.logf("get LAUNCH_TIMES[%d]", launchTimes);
                launchTimes = launchTimes + 1;
                SdkPrefs.putInt("launch_times", launchTimes);
                // The first launch stores its time, and later launches compare against it.
                // Example: a fifth launch 50 s after the first (launchTimes 5, diff 50000) clears
                // the count and adds a forbid round. A fifth launch at 70 s falls to the next
                // branch instead.
                if (launchTimes == 1) {
                    SdkPrefs.putLong("first_launch_time", System.currentTimeMillis());
                    SdkLog.logf("set FIRST_LAUNCH_TIME[%d]", System.currentTimeMillis());
                } else {
                    long firstLaunchTime = 0L;
                    if (SdkPrefs.ready) {
                        firstLaunchTime = SdkPrefs.sp.getLong("first_launch_time", 0L);
                    }
                    SdkLog.logf("get FIRST_LAUNCH_TIME[%d]", firstLaunchTime);
                    long diff = System.currentTimeMillis() - firstLaunchTime;
                    SdkLog.logf("get diff[%d]", diff);
                    if (launchTimes >= 5 && diff <= 60000L) {
                        SdkPrefs.putInt("launch_times", 0);
                        SdkLog.logf("set LAUNCH_TIMES[0]");
                        int newForbidTimes = forbidTimes + 1;
                        SdkPrefs.putInt("forbid_times", newForbidTimes);
                        SdkLog.logf("set FORBID_TIMES[%d]", newForbidTimes);
                        if (newForbidTimes >= 2) {
                            // The day is stored as the eight-digit number produced by the yyyyMMdd
                            // pattern in ROOT locale.
                            long forbidDay = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.ROOT)
                                    .format(Long.valueOf(System.currentTimeMillis())));
                            SdkPrefs.putLong("last_forbid_day", forbidDay);
                            SdkConfig.forbidden = true;
                            SdkLog.logf("report forbiden!");
                            SdkLog.logf("set LAST_FORBID_DAY[%d]", forbidDay);
                            ForbidListener listener = guard.listener;
                            if (listener != null) {
                                listener.onForbidden();
                            }
                        }
                    } else if (diff > 60000L && forbidTimes > 0) {
                        // More than a minute has passed since the first launch and an earlier
                        // forbid round is on record, so the guard is reset.
                        SdkLog.logf("discontinuous,reset");
                        guard.reset();
                    } else if (launchTimes > 1) {
                        // Launches stay counted only while they keep pace with 15 s per gap.
                        // Example: a third launch (periods 2) arriving 31 s after the first
                        // exceeds 30000 ms and resets the guard; at 25 s the count stands.
                        int periods = launchTimes - 1;
                        if (diff > periods * 15000) {
                            SdkLog.logf("period over %d*15 s\uff0creset", periods);
                            guard.reset();
                        }
                    }
                }
            }
        }

        // Unpauses the worker and starts one upload thread. initialized is set only afterwards, so
        // report calls made before this point throw.
        UploadWorker worker = ic.uploader.worker;
        worker.paused = false;
        new Thread(new UploadTask(worker, true)).start();
        initialized = true;
    }

    /**
     * 配置代码中的plugin，该函数必须在init函数之后调用
     */
    public static void launchTarget(String pid, String ps) {
        ReporterImpl ic = (ReporterImpl) impl;

        // Turns off automatic plugin setup before launching. The intent carries the context,
        // device id and version stored by init, which are null until init runs.
        SdkConfig.autoPlugin = false;

        Intent pluginIntent = new Intent();
        pluginIntent.putExtra("pid", pid);
        pluginIntent.putExtra("ps", ps);
        pluginIntent.putExtra("did", ic.deviceId);
        pluginIntent.putExtra("appver", ic.appVersion);

        PluginLauncher.launch(ic.context, pluginIntent);
    }

    /**
     * @param id 当前事件id
     * @param data 当前事件的参数
     */
    public static void report(int id, Map<String, String> data) {
        // Throws rather than queueing when init has not finished; a forbidden reporter drops the
        // event silently.
        if (!initialized) {
            throw new RuntimeException("call init first");
        }
        ReporterImpl ic = (ReporterImpl) impl;
        if (ic.isForbidden()){
                return;
        }

        // Errors from parsing appData or from the uploader are printed and swallowed, so callers
        // never see a failed report.
        try {
            JSONObject appObj = new JSONObject(ic.appData);

            ic.uploader.report(id, appObj, data, false, null);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * 带回调的上报
     * @param id 当前事件id
     * @param data 当前事件的参数
     * @param callback 上报回调接口
     */
    public static void reportWithCallback(int id, Map<String, String> data, ReportCallback callback) {
        if (!initialized) {
            throw new RuntimeException("call init first");
        }
        ReporterImpl ic = (ReporterImpl) impl;
        if (ic.isForbidden()){
            return;
        }

        try {
            // Same path as report but passes true together with the callback. When forbidden it
            // returns before the callback is handed on, so the callback is not invoked for that
            // event.
            JSONObject appObj = new JSONObject(ic.appData);
            ic.uploader.report(id, appObj, data, true, callback);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * 立即上报缓存中的数据
     */
    public static void submit() {
        if (!initialized) {
            throw new RuntimeException("call init first");
        }
        BaseReporter reporter = (BaseReporter) impl;
        if (reporter.isForbidden()){
            return;
        }
        SdkLog.log(Log.DEBUG, "submit_string");
        // Flushes cached events through the uploader with an empty string, true and no callback.
        reporter.uploader.submit("", true, null);
    }

    /**
     * 当需要使用独立存储空间时，使用该函数
     *
     * @param url          远程地址（Base64编码）
     * @param filecacheDir 存储路径
     */
    public static void setUploadConfig(String url, String filecacheDir) {
        // Only stores the values. url must be Base64 because init decodes it, and both values must
        // be set before init, since init reads them once.
        BaseReporter reporter = (BaseReporter) impl;
        reporter.reportUrl = url;
        reporter.cacheDir = filecacheDir;
    }
}
