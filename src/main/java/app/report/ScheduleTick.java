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
        // Each tick uploads the cache file without a further delay.
        Logger2.log(Log.DEBUG, "timer run-begin");
        this.timer.sink.uploadCache(false);
        Logger2.log(Log.DEBUG, "timer run-end");
    }
}
