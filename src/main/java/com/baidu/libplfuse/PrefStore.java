/*
 * Wraps one SharedPreferences file per plugin package with an in-memory map that answers every
 * read. The constructor copies all stored entries into the map. The setters and clear update both
 * the map and the file with synchronous commits, so CrashHandler's writes are on disk before the
 * process continues.
 */
package com.baidu.libplfuse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefStore {

    private SharedPreferences prefs;
    /**
     * Mirrors the file's contents; get consults only this map, never prefs.
     */
    private Map<String, Object> cache = new HashMap<>();

    public PrefStore(Context context, String key) {
        if(loaded){
            return;
        }
        prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        for(Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            cache.put(entry.getKey(), entry.getValue());
        }
        loaded = true;
    }

    private volatile boolean  loaded = false;

    // 清空所有状态
    public synchronized void clear() {
        prefs.edit().clear().commit();
        cache.clear();
    }

    @SuppressLint("ApplySharedPref")
    public synchronized void setInt(PrefKey key, int value) {
        // 值未变化时不写入
        if (get(key, 0) == value) {
            // The skip treats the default as the old value, so setting 0 on an absent key writes
            // nothing, while get still returns the caller's default.
            return;
        }
        String stringKey = key.toString();
        cache.put(stringKey, value);
        prefs.edit().putInt(stringKey, value).commit();
    }

    @SuppressLint("ApplySharedPref")
    public synchronized void setBoolean(PrefKey key, boolean value) {
        if (get(key, false) == value) {
            return;
        }
        String stringKey = key.toString();
        cache.put(stringKey, value);
        prefs.edit().putBoolean(stringKey, value).commit();
    }

    public synchronized <T> T get(PrefKey key, T def) {
        String stringKey = key.toString();
        if (contains(stringKey)) {
            // Unchecked cast: a stored value of another type surfaces as a ClassCastException
            // where the caller uses the result.
            return (T) cache.get(stringKey);
        }
        return def;
    }

    public Object getKeyValue(PrefKey key, Object def) {
        return get(key, def);
    }

    @SuppressLint("ApplySharedPref")
    public synchronized void putKeyValue(PrefKey key, String value) {
        // Unlike setInt and setBoolean, this writes even when the value is unchanged.
        cache.put(key.toString(), value);
        prefs.edit().putString(key.toString(), value).commit();
    }

    private boolean contains(String key) {
        return cache.containsKey(key);
    }

    // 需要维护的状态
    public enum PrefKey {
        TIME_FUSED,
        CRASH_FUSED,          //java统计是否是熔断
        VER_CODE,                  //版本号
        LAST_START_TIME,
        HAVE_STARTED_TIMES,
        CRASH_TIMES,              //crash统计
        LAST_SDK_VERSION,
        LAST_HOST_VERSION
    }
}
