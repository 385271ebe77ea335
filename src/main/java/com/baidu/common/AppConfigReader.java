package com.baidu.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.common.log.Logger2;

/**
 * Reads the app key and channel that the host app declares as manifest meta-data, next to
 * ROO_SDK_SUPPLYID and ROO_SDK_PRODUCT. A missing value gives "".
 */
final class AppConfigReader {

    private AppConfigReader() {
    }

    static String readAppKey(Context context) {
        return read(context, "ROO_SDK_APPKEY");
    }

    static String readChannel(Context context) {
        return read(context, "ROO_SDK_CHANNEL");
    }

    private static String read(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A missing meta-data bundle, a missing key and a value that is not a string all read
            // as null here and so become "".
            String value = meta == null ? null : meta.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warn("AppConfigReader", e.toString());
            return "";
        }
    }
}
