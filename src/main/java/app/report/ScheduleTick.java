package app.report;

import android.util.Log;

import com.baidu.common.log.Logger2;

/**
 * 定时任务
 */
final class ScheduleTick implements Runnable {
    final ReportTimer timer;

    ScheduleTick(ReportTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        // Each tick toggles the store with forbid = false.
        Logger2.log(Log.DEBUG, "timer run-begin");
        this.timer.sink.onToggle(false);
        Logger2.log(Log.DEBUG, "timer run-end");
    }
}
