package com.baidu.common.file;

import com.baidu.common.log.Logger2;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and channels in finally blocks; a null is skipped.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** A failure to close is logged. */
    public static void close(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Only IOException is caught; a runtime exception from close still reaches the caller.
            c.close();
        } catch (IOException e) {
            Logger2.warn("IoUtils", "close failed: " + e);
        }
    }

    /** A failure to close is ignored. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Same rule as close: runtime exceptions still propagate.
            c.close();
        } catch (IOException ignored) {
        }
    }
}
