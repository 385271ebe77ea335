package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储操作类。
 */
public final class PrefsStore {
    public static SharedPreferences prefs;

    // init 只执行一次
    private static boolean initialized;

    /**
     * 打开 SP 文件。
     *
     * @param sub   是否按当前进程名称打开
     * @param ctx     上下文
     */
    public static void init(Context ctx, boolean sub) {
        if (initialized) {
            return;
        }
        initialized = true;
        // With sub set, each process gets its own file named after the process, or "_SP" alone if
        // the name lookup fails.
        String name = sub ? (ProcessUtils.getProcessName(ctx) + "_SP") : "report_sp_data";
        prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** 读取 Long 类型存储值。  */
    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }


    /** 写入 Int 类型数据。 */
    public static void putInt(String key, int value) {
        // apply writes to disk asynchronously, so a read in another process may not see the value
        // yet.
        prefs.edit().putInt(key, value).apply();
    }

    /** 读取 Int 类型存储值。 */
    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /** Long 类型数据写入。  */
    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
