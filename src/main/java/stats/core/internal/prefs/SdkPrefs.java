package stats.core.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.ProcessUtils;

/** The SDK's preferences: a file of its own, apart from the app.report engine's counters in PrefsStore. */
public final class SdkPrefs {
    public static volatile boolean ready;
    public static SharedPreferences sp;

    public static void init(Context context, boolean sub) {
        // A sub process gets a file named after its process, so processes never share one
        // preferences file.
        String name = sub ? (ProcessUtils.getProcessName(context) + "_sdk_SP") : "sdk_sp_data";
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // ready is false only when getSharedPreferences gave null. putInt and putLong assume init
        // has run.
        ready = sp != null;
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background, and reads in this process see the new value at
        // once.
        sp.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
