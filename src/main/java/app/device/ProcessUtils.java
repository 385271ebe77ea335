/*
 * Finds the current process name by matching Process.myPid() against ActivityManager's
 * running-process list. Returns an empty string when the service or the list is null, or when no
 * entry has a name.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程工具类。
 */
public final class ProcessUtils {

    /**
     * 获取当前进程名，取不到时返回空串。
     *
     * @param ctx   上下文
     */
    public static String getProcessName(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        // 获取当前正在活动的进程列表
        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        if (appProcesses == null) {
            return "";
        }
        // 遍历所有进程列表，找到当前进程的名字
        for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
            // 根据进程ID找到当前进程
            if (process.pid == Process.myPid()) {
                // An entry with the right pid but a null name is skipped, so the loop continues
                // and may end at the empty-string fallback.
                if (process.processName != null) {
                    return process.processName;
                }
            }
        }
        return "";
    }
}
