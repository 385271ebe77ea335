package app.report.base;

import android.content.Context;

import java.io.File;
import java.util.Map;

import app.config.ReportConfig;
import app.device.PrefsStore;
import app.report.ForbidGuard;
import app.report.ReportManager;
import app.report.callback.EventCallback;
import app.report.callback.ServiceCallback;

/**
 * The app.report engine's reporter: init counts the launch against the forbid rule and builds the report engine;
 * the subclass turns events into payloads and hands them to {@link #callback}.
 */
public abstract class BaseReporter implements ServiceCallback {
    protected EventCallback callback;

    public void init(Context context, ReportConfig config) {
        PrefsStore.init(context, true);
        new ForbidGuard(config);
        callback = new ReportManager(context, getStorageDir(context), config);
    }

    /** Queues the event for upload now. */
    public abstract void sendReport(int eventType, Map<String, String> params);

    /** Stores the event in the cache file; it goes up with the next cache upload. */
    public abstract void sendReportDirect(int eventType, Map<String, String> params);

    /** Folder of the cache file. */
    public abstract File getStorageDir(Context context);

    @Override
    public void start() {
        // Loads the cache file after a random delay and uploads it, off the caller's thread.
        new Thread(() -> callback.uploadCache(true)).start();
    }

    @Override
    public void reportCached(int eventId, Map<String, String> params) {
        sendReportDirect(eventId, params);
    }

    @Override
    public void report(int eventId, Map<String, String> params) {
        sendReport(eventId, params);
    }
}
