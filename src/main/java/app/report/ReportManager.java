/*
 * Turns events and raw strings into JSON report payloads and hands them to a cache-backed upload
 * pipeline. onEvent builds a one-element JSON array and rejects empty or over-8192-character
 * payloads, and enqueue drops everything while config.forbidden is set. Accepted payloads go as
 * ReportTask jobs to sendExecutor, which queues them in the ReportCache store and may start a
 * ReportWorker on executor. The worker calls resolveUrl per report and shares running, failCount
 * and pendingEntries with this class. A scheduled ReportTimer periodically asks the store to
 * upload its cache.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cache.ReportTag;
import app.config.ReportConfig;
import app.device.ProcessUtils;
import app.device.UrlUtils;
import com.baidu.common.log.Logger2;
import app.report.cache.ReportCache;
import app.report.callback.EventCallback;
import app.report.callback.ReportCallback;

/**
 * 上报管理类
 */
public final class ReportManager implements EventCallback {
    /**
     * Set by ReportTask when it starts a worker and cleared by ReportWorker on exit, so a new
     * worker starts only when none is marked running.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    final ExecutorService executor;
    /**
     * Maps a payload's hashCode to its tag; ReportWorker removes an entry only after a successful
     * upload. Access is synchronized on the array itself.
     */
    final SparseArray<ReportTag> pendingEntries;
    /**
     * Single thread that runs ReportTask jobs in submission order, separate from executor, which
     * runs the uploading worker.
     */
    private final ExecutorService sendExecutor;
    final ReportCallback store;
    final ReportConfig config;

    //上报失败次数
    int failCount = 0;

    public ReportManager(Context context, File dataDir, ReportConfig opt) {
        this.pendingEntries = new SparseArray<>();
        this.executor = Executors.newSingleThreadExecutor();
        this.sendExecutor = Executors.newSingleThreadExecutor();

        this.config = opt;
        String processName = "";
        // With perProcessCache on, the cache is given the current process name.
        if (ReportConfig.perProcessCache) processName = ProcessUtils.getProcessName(context);
        this.store = new ReportCache(this, dataDir, opt, processName);
        //启动定时任务
        int delay = ReportConfig.uploadMaxDelayMinutes;
        int period = ReportConfig.uploadPeriodMinutes;
        Logger2.logFormat("flavor:%s;scheduleDelay:%d;period=%d", "juping", delay, period);
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // This repeats every `period` minutes after an initial `period`-minute wait. Each tick
        // adds a further random delay of up to `delay` minutes before uploading the cache file.
        scheduler.scheduleAtFixedRate(new app.report.ReportTimer(this, delay), period, period, TimeUnit.MINUTES);
    }

    @Override
    public final void uploadCache(boolean delayed) {
        this.store.uploadCache(delayed);
    }

    /**
     * Builds the upload URL from the first object of the report array: productid, sdkver, the ch
     * field of its nested data object, and cmdid. optString and optInt fill in an empty string or
     * 0 when a field is absent, but an empty array or a missing data object throws and falls
     * through to the fallback below.
     */
    final String resolveUrl(String report) {
        try {
            JSONObject data;
            JSONArray arr = new JSONArray(report);
            if (arr.length() > 0) {
                data = arr.getJSONObject(0);
            } else {
                throw new Exception("JSONArray size is 0");
            }
            String productId = data.optString("productid");
            String sdkVer = data.optString("sdkver");
            //ch在data中
            JSONObject entityData = data.getJSONObject("data");
            String channel = entityData.optString("ch");
            //cmdid在json最外层
            int cmddId = data.optInt("cmdid");
            // A configured query overrides the generated query string entirely.
            if (this.config.query == null) {
                return this.config.url + UrlUtils.buildQuery(productId, sdkVer, channel, cmddId);
            }
            return this.config.url + this.config.query;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(Log.WARN, "getRealUrl:" + e.toString());
        }
        // When parsing fails, the fallback is the bare url, or url plus query, without generated query
        // parameters.
        if (this.config.query == null) {
            return this.config.url;
        }
        return this.config.url + this.config.query;
    }

    @Override
    public final void onEvent(int cmdId, JSONObject baseInfo, Map<String, String> data, boolean immediate) {
        Logger2.printFormat("submit_content:%d", cmdId);
        // An empty result means the inputs were null, cmdId was below -1, or building the JSON
        // failed.
        String report = buildPayload(cmdId, baseInfo, data);
        if (TextUtils.isEmpty(report)) {
            Logger2.log(Log.WARN, "submit_content is empty");
            return;
        }
        int len = report.length();
        // Payloads over 8192 characters are logged and dropped, not truncated.
        if (len > 8192) {
            Logger2.log(Log.ERROR, String.format("submit data is too large[%d]", new Object[]{Integer.valueOf(len)}));
        } else {
            enqueue(report, immediate);
        }
    }

    private void enqueue(String msg, boolean immediat) {
        // Once ForbidGuard sets forbidden, every new payload is discarded before it is queued.
        if (this.config.forbidden) {
            Logger2.log(Log.WARN, "forbidReport");
            return;
        }
        // Queueing runs on sendExecutor so callers return at once; the task is created with a null
        // tag.
        this.sendExecutor.execute(new ReportTask(this, msg, null, immediat));
    }

    /**
     * Writes cmdid and data into the caller's own baseInfo object and wraps it in a one-element
     * array. A cmdId of -1 leaves cmdid out. For example, cmdId 7 with data {a=b} gives [{baseInfo
     * fields, "cmdid":7, "data":{"a":"b"}}].
     */
    private static String buildPayload(int cmdId, JSONObject baseInfo, Map<String, String> data) {
        if (data == null || baseInfo == null) {
            return "";
        }
        try {
            JSONArray arr = new JSONArray();
            if (cmdId >= 0) {
                baseInfo.put("cmdid", cmdId);
            } else if (cmdId < -1) {
                return "";
            }
            JSONObject dataJsonObj = new JSONObject();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                dataJsonObj.put(entry.getKey(), entry.getValue());
            }
            baseInfo.put("data", dataJsonObj);
            arr.put(baseInfo);
            return arr.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(Log.ERROR, e.toString());
            return "";
        }
    }

    @Override
    public final void onMessage(String msg) {
        Logger2.log(Log.DEBUG, "submit_string");
        // Raw strings skip payload building and the size check and always ask for an immediate
        // upload, but the forbidden check still applies.
        enqueue(msg, true);
    }
}
