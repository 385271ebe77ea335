/*
 * Static shortcuts to the shared InterProcessStorage under the fixed name "dlna_common",
 * re-initializing it with the given context before each get and put.
 */
package com.baidu.dlna.util;

import android.content.Context;

public final class StorageUtils {
    public static <T> T get(Context context,String key, T defaultValue) {
        InterProcessStorage.instance.init(context, "dlna_common");
        return InterProcessStorage.instance.get(key, defaultValue);
    }

    public static void put(Context context,String key, Object object) {
        InterProcessStorage.instance.init(context, "dlna_common");
        InterProcessStorage.instance.put(key, object);
    }
}
