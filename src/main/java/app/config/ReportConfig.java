package app.config;

/**
 * 上报配置。
 */
public final class ReportConfig {

    /**
     * The static fields are shared by every config; only the final fields are per request.
     */
    public static boolean enableCompression = true;

    public static int connectTimeout = 60;

    public static int readTimeout = 30;

    /**
     * Always 3; the constructor does not accept another value.
     */
    public final int maxRetries;

    public static int retryInterval = 30;

    public static boolean enableRetry = true;

    public final String url;

    public final byte[] body;

    public final String tag;

    public final boolean compress;

    /**
     * 创建上报配置。
     */
    public ReportConfig(String reportUrl, String reportTag, byte[] reportData, boolean applyComp) {
        this.url = reportUrl;
        this.tag = reportTag;
        this.body = reportData;
        this.maxRetries = 3;
        this.compress = applyComp;
    }

    /**
     * Volatile so that a cancel set on one thread is seen by a thread running the request.
     */
    public volatile boolean cancelled = false;
}
