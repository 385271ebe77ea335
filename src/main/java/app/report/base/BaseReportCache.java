package app.report.base;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.config.ReportConfig;
import app.report.cache.CipherUtil;
import app.report.callback.EventCallback;
import app.report.callback.ReportCallback;
import com.baidu.common.log.Logger2;

/**
 * The report store: payloads to send now sit in memory, others in a cache file of encrypted
 * entries, each ended by "|". A cache load moves the file's entries to the upload queue.
 */
public abstract class BaseReportCache implements ReportCallback {
    private static final long MAX_FILE_SIZE = 1024 * 1024;

    protected final EventCallback callback;
    protected final File file;
    protected final ReportConfig config;

    protected BaseReportCache(EventCallback callback, File dir, ReportConfig config, String appId) {
        this.callback = callback;
        this.file = new File(dir, "report_cache" + appId);
        this.config = config;
    }

    public abstract void clearCache();

    public abstract void addReport(String report, boolean immediate);

    public abstract void reportOrSave(boolean answered, String report);

    public abstract void pushCache(String report);

    public abstract boolean isEmpty();

    public abstract void flushQueue();

    public abstract String pollReports();

    @Override
    public final String nextReport() {
        String report = pollReports();
        if (report == null) {
            onReportFinished(true);
        }
        return report;
    }

    @Override
    public final void onUploaded(boolean answered, String report) {
        reportOrSave(answered, report);
    }

    @Override
    public final void uploadCache(boolean delayed) {
        loadCache(delayed);
    }

    @Override
    public final void queueReport(String report, boolean immediate) {
        addReport(report, immediate);
    }

    @Override
    public final void onRetriesExhausted() {
        flushQueue();
        onReportFinished(false);
    }

    @Override
    public final boolean isQueueEmpty() {
        return isEmpty();
    }

    /** Moves the cache file's entries to the upload queue and starts an upload. */
    public void loadCache(boolean delayed) {
        try {
            if (file.exists()) {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                for (String entry : content.split("\\|")) {
                    String report = TextUtils.isEmpty(entry) ? ""
                            : CipherUtil.decrypt(Base64.decode(entry, Base64.NO_WRAP), config.key);
                    if (!TextUtils.isEmpty(report)) {
                        pushCache(report);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log(Log.WARN, "load cache:" + e);
        }
        clearCache();
        Logger2.log(Log.DEBUG, "load cache-end");
        if (!isEmpty()) {
            // An empty message uploads only what is already queued.
            callback.onMessage("");
        }
    }

    public void onReportFinished(boolean success) {
        Logger2.logf("report finished[%b]", success);
    }

    protected final boolean isTooLarge(long size) {
        return size > MAX_FILE_SIZE;
    }

    /** Appends the entry to the cache file; when the file is full it starts anew with it. */
    protected final void append(String entry, boolean full) {
        try (FileWriter writer = new FileWriter(file, !full)) {
            writer.write(entry);
        } catch (Exception e) {
            Logger2.log(Log.WARN, "append cache:" + e);
        }
    }
}
