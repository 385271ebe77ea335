/*
 * Copies every entry of the private "roo_dlna" preferences into an in-memory map, held by a single
 * enum instance, on the first load call.
 */
package com.baidu.common.file;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public enum RooPreferenceCache {

    INSTANCE;

    private volatile boolean loaded = false;
    private Map<String, Object> cache = new HashMap<String, Object>();
    private SharedPreferences prefs;

    public void load(Context context) {
        // After the first completed load, later calls return at once, even when passed a different
        // context.
        if (loaded) {
            return;
        }
        prefs = context.getSharedPreferences("roo_dlna", Context.MODE_PRIVATE);
        Iterator<? extends Entry<String, ?>> it = prefs.getAll().entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, ?> entry = it.next();
            cache.put(entry.getKey(), entry.getValue());
        }
        loaded = true;
    }
}
