package app.report.callback;

import android.content.Context;

import java.util.Map;

/**
 * 上报服务接口。
 */
public interface ServiceCallback {
    /**
     * Starts the service; ReportManager.flush calls this only after init.
     */
    void start();

    /** 初始化上报服务。 */
    void init(Context ctx, String product, String version, String channel, boolean debug);

    /**
     * ReportManager.send routes here; the same event id and parameter map are passed through
     * unchanged.
     */
    void reportCached(int eventId, Map<String, String> params);

    /**
     * ReportManager.sendNow routes here.
     */
    void report(int eventId, Map<String, String> params);
}
