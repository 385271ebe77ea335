package app.billing.core.sched;

import android.os.Handler;
import android.os.HandlerThread;

/** The report channel's one background thread: work is posted to its handler. */
public final class Scheduler {
    private static Scheduler instance;
    public final Handler handler;

    private Scheduler() {
        HandlerThread thread = new HandlerThread("report-scheduler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized Scheduler get() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
