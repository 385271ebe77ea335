package stats.core.internal.config;

/** The SDK's settings, set by ReportSdk.init. */
public final class SdkConfig {
    /**
     * Plain statics, set in ReportSdk.init, before reporting threads read them.
     */
    public static boolean testMode;
    public static boolean debugServer;
    public static boolean debug;
    public static int logLevel;
    public static String reportUrl;
    public static byte[] key;
    /** Query that names the product, version and channel on the upload URL. */
    public static String sign;
    /** Count launches and forbid reports after a launch storm. */
    public static boolean launchCheck = true;
    /**
     * Volatile, unlike the settings above, because it flips after a launch storm and is read on
     * other threads.
     */
    public static volatile boolean forbidden;
    /** False once the code has set the report channel plugin itself. */
    public static volatile boolean autoPlugin = true;
}
