package app.config;

/**
 * 上报配置。
 */
public final class ReportConfig {

    /**
     * The static fields are shared by every config; only the final fields are per request.
     */
    public static boolean perProcessCache = true;

    public static int uploadPeriodMinutes = 60;

    public static int loadMaxDelaySeconds = 30;

    /**
     * Always 3; the constructor does not accept another value.
     */
    public final int maxRetries;

    public static int uploadMaxDelayMinutes = 30;

    public static boolean enableRetry = true;

    public final String url;

    public final byte[] key;

    public final String query;

    public final boolean debug;

    /**
     * 创建上报配置。
     */
    public ReportConfig(String reportUrl, String query, byte[] key, boolean debug) {
        this.url = reportUrl;
        this.query = query;
        this.key = key;
        this.maxRetries = 3;
        this.debug = debug;
    }

    /**
     * Volatile so that a forbid set on one thread is seen by a thread running the request.
     */
    public volatile boolean forbidden = false;
}
