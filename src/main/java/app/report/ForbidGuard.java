/*
 * Decides at construction whether reporting is blocked, using launch counters kept in PrefsStore
 * across runs. Each construction counts one launch; five launches within one minute of the first,
 * each also within (n-1)*15 s of it, count one forbid and restart the launch count. A second
 * forbid sets config.forbidden and records today's yyyyMMdd number, and the counters are cleared
 * on the first construction of a later day. ReportManager.enqueue drops payloads while forbidden
 * is set.
 */
package app.report;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.config.ReportConfig;
import app.device.PrefsStore;
import com.baidu.common.log.Logger2;

/**
 * 静默周期：一分钟内启动五次计一次forbid,累计两次则禁止上报,次日重置
 */
public final class ForbidGuard {
    public ForbidGuard(ReportConfig config) {
        int launch_times;
        int forbid_times;
        int launch_times2;
        long first_launch_time;
        long time_diff;
        long last_forbid_day = PrefsStore.getLong("last_forbid_day");
        Logger2.logFormat("get LAST_FORBID_DAY[%d]", Long.valueOf(last_forbid_day));
        // Day numbers are yyyyMMdd integers, which grow with the calendar, so any positive
        // difference means a later day; zero means no forbid day is recorded.
        if (last_forbid_day != 0 && todayDate() - last_forbid_day > 0) {
            resetCounters();
            Logger2.logFormat("tomorrow came,reset");
        }
        forbid_times = PrefsStore.getInt("forbid_times");
        Logger2.logFormat("get FORBID_TIMES[%d]", Integer.valueOf(forbid_times));
        // With two forbids already recorded, counting is skipped and the else branch below marks
        // config forbidden again.
        if (forbid_times < 2) {
            launch_times2 = PrefsStore.getInt("launch_times");
            Logger2.logFormat("get LAUNCH_TIMES[%d]", Integer.valueOf(launch_times2));
            launch_times = launch_times2 + 1;
            PrefsStore.putInt("launch_times", launch_times);
            // The first launch of a window stamps the time that later launches are measured
            // against.
            if (launch_times == 1) {
                PrefsStore.putLong("first_launch_time", System.currentTimeMillis());
                Logger2.logFormat("set FIRST_LAUNCH_TIME[%d]", Long.valueOf(System.currentTimeMillis()));
            } else {
                first_launch_time = PrefsStore.getLong("first_launch_time");
                Logger2.logFormat("get FIRST_LAUNCH_TIME[%d]", Long.valueOf(first_launch_time));
                //first_launch_time==0;则time_diff值大
                time_diff = System.currentTimeMillis() - first_launch_time;
                Logger2.logFormat("get diff[%d]", Long.valueOf(time_diff));
                // Only the fifth or a later launch within 60 s of the first reaches the forbid
                // branch. Each earlier launch n must come within (n-1)*15 s: a third launch at 40
                // s exceeds 2*15 s = 30 s and resets all counters, and a gap over 60 s also resets
                // them.
                if (launch_times < 5 || time_diff > 60000) {
                    if (time_diff > 60000 && forbid_times > 0) {
                        Logger2.logFormat("discontinuous,reset");
                        resetCounters();
                    } else if (launch_times > 1 && time_diff > ((long) ((launch_times - 1) * 15000))) {
                        Logger2.logFormat("period over %d*15 s，reset", Integer.valueOf(launch_times - 1));
                        resetCounters();
                    }
                } else {
                    // Reaching the threshold restarts the launch count, so the next launch stamps
                    // a new first launch time.
                    PrefsStore.putInt("launch_times", 0);
                    Logger2.logFormat("set LAUNCH_TIMES[0]");
                    forbid_times++;
                    PrefsStore.putInt("forbid_times", forbid_times);
                    Logger2.logFormat("set FORBID_TIMES[%d]", Integer.valueOf(forbid_times));
                    if (forbid_times >= 2) {
                        PrefsStore.putLong("last_forbid_day", todayDate());
                        config.forbidden = true;
                        Logger2.logFormat("set forbid[true]");
                        Logger2.logFormat("set LAST_FORBID_DAY[%d]", Long.valueOf(todayDate()));
                        return;
                    }
                    return;
                }
            }
        } else {
            config.forbidden = true;
            Logger2.logFormat("has forbidden!");
        }
    }

    /**
     * Clears the forbid day as well as both counters; first_launch_time is left alone because
     * launch number 1 overwrites it.
     */
    public static void resetCounters() {
        PrefsStore.putLong("last_forbid_day", 0L);
        PrefsStore.putInt("launch_times", 0);
        PrefsStore.putInt("forbid_times", 0);
    }

    public static long todayDate() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(Long.valueOf(System.currentTimeMillis())));
    }
}
