/*
 * Gates calls to android.util.Log by a minimum level and a global on/off switch, and prefixes
 * every tag with "SILOG_". The aliases (v, d, i, w, e, log, logf and others) funnel into the four
 * level methods or infoFormat, so each level is checked in one place. Until init runs, enabled is
 * true and logLevel is 0, so every message is written.
 */
package com.baidu.common.log;

import android.util.Log;

public final class Logger2 {
    /**
     * A message is logged when logLevel is at most its level constant; 0 lets DEBUG and everything
     * above it through.
     */
    private static int logLevel;
    private static boolean enabled = true;
    /** Set in the process that hosts the report service. */
    public static volatile boolean isRemote;

    private static boolean isEnabled() {
        return enabled;
    }

    private static final int DEBUG = 1;

    private static final int INFO = 2;

    private static final int WARN = 3;

    private static final int ERROR = 4;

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
            // With no args the format is logged verbatim, so a literal percent sign is kept. With
            // args, a format that does not match them throws from String.format.
            format = args.length > 0 ? String.format(format, args) : format;
            Log.i("SILOG_" + tag, format);
        }
    }

    public static void errorWithThrowable(String tag, String message,
                                          Throwable throwable) {
        if (logLevel <= ERROR && isEnabled())
            Log.e("SILOG_" + tag, message, throwable);
    }

    /** Turns logging on for debug builds; the environment name is only logged. */
    public static void init(boolean debug, String env) {
        // init(false) turns off all output, including the info call below, so the INFO level it
        // sets has no effect while logging is disabled.
        enabled = debug;
        logLevel = debug ? 0 : INFO;
        info("Logger2", "init env=" + env);
    }

    public static void verbose(String tag, String message) {
        debug(tag, message);
    }

    public static void v(String tag, String message) {
        debug(tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    /** Logs at an android.util.Log priority under the default tag. */
    public static void log(int priority, String message) {
        // Log.ASSERT also maps to error because it is above ERROR; VERBOSE and DEBUG fall through
        // to debug.
        if (priority >= Log.ERROR) error("LOG", message);
        else if (priority == Log.WARN) warn("LOG", message);
        else if (priority == Log.INFO) info("LOG", message);
        else debug("LOG", message);
    }

    public static void logFormat(String format, Object... args) {
        infoFormat("LOG", format, args);
    }

    public static void logf(String format, Object... args) {
        infoFormat("LOG", format, args);
    }

    public static void printFormat(String format, Object... args) {
        infoFormat("LOG", format, args);
    }

    public static void debugf(String format, Object... args) {
        // Repeats infoFormat's logic at the DEBUG level, under the fixed tag SILOG_LOG.
        if (logLevel <= DEBUG && isEnabled())
            Log.d("SILOG_LOG", args.length > 0 ? String.format(format, args) : format);
    }
}
