/*
 * Each run is fired by the manager's fixed-rate scheduler. It picks a random number of minutes
 * from RandomUtils, bounded by scheduleDelay, and schedules one ScheduleTick, which asks the sink
 * to upload its cache.
 */
package app.report;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.device.RandomUtils;
import com.baidu.common.log.Logger2;
import app.report.callback.EventCallback;

/**
 * report定时器
 */
public final class ReportTimer implements Runnable {
    final EventCallback sink;
    private final int scheduleDelay;

    ReportTimer(EventCallback callback, int scheduleDelay) {
        this.sink = callback;
        this.scheduleDelay = scheduleDelay;
    }

    /**
     * 预设延迟随机时间上报
     */
    @Override
    public final void run() {
        //使用静态工厂方法构造延迟任务
        ScheduledExecutorService executor;
        int delay = RandomUtils.randomInt(this.scheduleDelay);
        Logger2.printFormat("timer run-delay[%d]min", Integer.valueOf(delay));
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new ScheduleTick(this), (long) delay, TimeUnit.MINUTES);
        // shutdown still lets the already-scheduled delayed tick run by default, after which the
        // executor's thread ends, so a run leaves no lasting thread.
        executor.shutdown();
    }
}
