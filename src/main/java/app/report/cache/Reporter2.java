/*
 * Configures the report pipeline and sends events through the base class callback. init sets the
 * upload settings, resolves the report URL and query parameters, builds the ReportConfig with the
 * class key, and stores a JSON string of product, version, channel and device model. Each send
 * then stamps a unique report id into the caller's params and passes a fresh parse of that JSON to
 * callback.onEvent, so no callback can alter the shared base. init must run before any send, since
 * baseInfo stays null until then.
 */
package app.report.cache;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import app.config.ReportConfig;
import app.device.UrlUtils;
import app.report.base.BaseReporter;
import com.baidu.common.log.Logger2;

public final class Reporter2 extends BaseReporter {
    /**
     * Shared by all instances, so ids keep increasing across reporters within the process.
     */
    private static volatile AtomicLong reportCounter = new AtomicLong(0);
    // AES key of the report cipher (16 zero bytes)
    private static final byte[] secretKey = new byte[16];
    private String baseInfo;

    @Override
    public final void init(Context context, String product, String version, String
            channel, boolean debug) {
        // These fields are static, so the values apply to every user of ReportConfig in the
        // process, not only this reporter.
        ReportConfig.uploadPeriodMinutes = 30;
        ReportConfig.uploadMaxDelayMinutes = 10;
        ReportConfig.enableRetry = false;
        // The manifest's ROO_SDK_REPORT_URL (Base64, as is the fallback), read by DeviceUtils.init.
        String url = com.baidu.common.DeviceUtils.getReportUrl();
        // An empty URL from DeviceUtils falls back to the built-in Base64 value; either way, the
        // decoded bytes become the endpoint string.
        String decoded = new String(Base64.decode(!android.text.TextUtils.isEmpty(url) ? url : "aHR0cHM6Ly9vdGEuYmFpZHUuY29tL2FwaS9yZXBvcnQ=", android.util.Base64.NO_WRAP));
        String params = UrlUtils.buildQuery(product, version, channel,
                -1);
        ReportConfig config = new ReportConfig(decoded,
                params, secretKey, debug);
        super.init(context, config);
        JSONObject baseJson = new JSONObject();
        try {
            baseJson.put("product", product);
            baseJson.put("version", version);
            baseJson.put("supply", channel);
            baseJson.put("m", Build.BRAND + " " + Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        baseInfo = baseJson.toString();
    }

    @Override
    public final void sendReport(int eventType, Map<String, String> params) {
        try {
            params.put("reportid", generateReportId());
            // params must be mutable, because a put on an immutable map throws and the event is
            // skipped after the stack trace. The final true is the only difference from
            // sendReportDirect, which passes false.
            callback.onEvent(eventType, new JSONObject(baseInfo), params, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String generateReportId() {
        synchronized (this) {
            String uuid = UUID.randomUUID().toString();
            long nanoTime = System.nanoTime();
            long count = reportCounter.incrementAndGet();
            // The id joins counter, nanoTime and a random UUID with underscores, for example
            // "3_81234567_" followed by the UUID, so two calls in the same nanosecond still
            // differ.
            String id = String.valueOf(count) + "_" + nanoTime + "_" + uuid;
            Logger2.logf("reportId=%s", id);
            return id;
        }
    }

    @Override
    public final void sendReportDirect(int eventType, Map<String, String> params) {
        try {
            params.put("reportid", generateReportId());
            callback.onEvent(eventType, new JSONObject(baseInfo), params, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final File getStorageDir(Context context) {
        // Report storage lives in the app's private internal files directory.
        return context.getFilesDir();
    }
}
