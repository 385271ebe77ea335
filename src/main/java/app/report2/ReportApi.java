package app.report2;

import android.content.Context;

import java.util.Map;

import app.report.api.ReportCallback;

/** The reporting SDK as Reporter2 uses it; ReporterBridge hands each call on to ReportSdk. */
public interface ReportApi {
    void init(Context context, String product, String version, String supply, boolean test);

    void report(int id, Map<String, String> params);

    void reportWithCallback(int id, Map<String, String> params, ReportCallback callback);

    void submit();

    /** A crash thrown from the reporting code itself is not counted against a plugin. */
    static boolean isOwnException(Throwable throwable) {
        for (StackTraceElement e : throwable.getStackTrace()) {
            if (e.getClassName().startsWith("app.report") || e.getClassName().startsWith("stats.core.")) return true;
        }
        return false;
    }
}
