package com.baidu.common.log;

import android.util.Log;

/**
 * logLevel starts at 0, so every level passes the checks below unless it is changed.
 */
public final class Logger2 {
    private static int logLevel;
    private static boolean enabled = true;

    private static boolean isEnabled() {
        return enabled;
    }

    private static final int DEBUG = 1;

    private static final int INFO = 2;

    private static final int WARN = 3;

    private static final int ERROR = 4;

    /**
     * Each method logs only when logLevel is at or below its level and logging is enabled; tags
     * get the "SILOG_" prefix.
     */
    public static void error(String tag, String message) {
        if (logLevel <= ERROR && isEnabled())
            Log.e("SILOG_" + tag, message);
    }

    public static void info(String tag, String message) {
        if (logLevel <= INFO && isEnabled())
            Log.i("SILOG_" + tag, message);
    }

    public static void warn(String tag, String message) {
        if (logLevel <= WARN && isEnabled())
            Log.w("SILOG_" + tag, message);
    }

    public static void debug(String tag, String message) {
        if (logLevel <= DEBUG && isEnabled())
            Log.d("SILOG_" + tag, message);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        if (logLevel <= INFO && isEnabled()) {
            // With no args the format is logged verbatim, so a literal '%' cannot make
            // String.format throw.
            format = args.length > 0 ? String.format(format, args) : format;
            Log.i("SILOG_" + tag, format);
        }
    }

    public static void errorWithThrowable(String tag, String message,
                                          Throwable throwable) {
        if (logLevel <= ERROR && isEnabled())
            Log.e("SILOG_" + tag, message, throwable);
    }
}
