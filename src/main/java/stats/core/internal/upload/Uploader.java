package stats.core.internal.upload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import app.config.ReportConfig;
import app.report.ReportManager;
import app.report.api.ReportCallback;
import stats.core.internal.client.UploadWorker;
import stats.core.internal.config.SdkConfig;

/** Hands the SDK's reports to the app.report engine (cache file, queue, upload over app.net). */
public final class Uploader {
    public final UploadWorker worker;

    public Uploader(Context context, File cacheDir) {
        // The result is ignored, because an existing directory is fine.
        cacheDir.mkdirs();
        // SdkConfig is read now, so init must set URL, sign and key before an Uploader is built.
        ReportConfig config = new ReportConfig(SdkConfig.reportUrl, SdkConfig.sign, SdkConfig.key, SdkConfig.debug);
        worker = new UploadWorker(new ReportManager(context, cacheDir, config));
    }

    /** Sends now when immediate, else stores it in the cache file for a later upload. */
    public void report(int id, JSONObject app, Map<String, String> data, boolean immediate, ReportCallback callback) {
        worker.engine.onEvent(id, app, data, immediate);
    }

    /** An empty payload uploads the cache file, at once when immediate. */
    public void submit(String payload, boolean immediate, ReportCallback callback) {
        if (TextUtils.isEmpty(payload)) {
            // uploadCache takes a "delayed" flag, the inverse of immediate, so an immediate submit
            // skips the random wait.
            worker.engine.uploadCache(!immediate);
        } else {
            worker.engine.onMessage(payload);
        }
    }
}
