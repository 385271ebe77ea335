package stats.core.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.PrefsStore;

/** The SDK's preferences: R1's per-process store. */
public final class SdkPrefs {
    public static volatile boolean ready;
    public static SharedPreferences sp;

    public static void init(Context context, boolean sub) {
        PrefsStore.init(context, sub);
        sp = PrefsStore.prefs;
        ready = sp != null;
    }

    public static void putInt(String key, int value) {
        PrefsStore.putInt2(key, value);
    }

    public static void putLong(String key, long value) {
        PrefsStore.putLong2(key, value);
    }
}
