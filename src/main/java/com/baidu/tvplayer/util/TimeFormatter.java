package com.baidu.tvplayer.util;

import java.util.Locale;

/** Seconds as "HH:mm:ss", hours not wrapped at 24. */
public final class TimeFormatter {
    public static String format(long seconds) {
        // For example, 90061 gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
