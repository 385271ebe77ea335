package stats.core.internal.client;

import com.baidu.common.log.Logger2;

/** The SDK's log: on only in debug mode, written through Logger2. */
public final class SdkLog {
    /**
     * Volatile so switching debug mode on one thread takes effect for logging on every other
     * thread.
     */
    public static volatile boolean enabled;

    public static void log(int priority, String message) {
        if (enabled) Logger2.log(priority, message);
    }

    public static void logf(String format, Object... args) {
        if (enabled) Logger2.logf(format, args);
    }
}
