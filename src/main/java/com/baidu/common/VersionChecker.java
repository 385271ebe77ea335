/*
 * Accepts the app's version name only when it is non-empty and has exactly four dot-separated
 * parts.
 */
package com.baidu.common;

import android.content.Context;
import android.text.TextUtils;

public final class VersionChecker {
    public static boolean isVersionValid(Context context) {
        String version = DeviceUtils.getVersionName(context);
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] parts = version.split("\\.");
        return parts.length == 4;
    }
}
