/*
 * Holds the context that DeviceUtils.init passes in through setContext.
 */
package com.baidu.common;

import android.content.Context;

public final class AppContextHolder {
    private static Object context;

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
