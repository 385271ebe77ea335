/*
 * Runs on the manager's send executor. It queues one payload in the store and, for immediate
 * payloads, starts an upload worker when the queue is non-empty and no worker is marked running.
 * The compareAndSet on running lets only one caller win the start, and ReportWorker clears the
 * flag when it ends.
 */
package app.report;

import android.util.Log;

import app.cache.ReportTag;
import com.baidu.common.log.Logger2;

/**
 * Report online task
 */
final class ReportTask implements Runnable {
    final String data;
    final ReportTag entry;
    final ReportManager manager;
    final boolean immediate;

    ReportTask(ReportManager manager, String data, ReportTag entry, boolean immediate) {
        this.manager = manager;
        this.data = data;
        this.entry = null;
        this.immediate = immediate;
    }

    @Override
    public final void run() {
        //保存待上报事件
        if (entry != null) {
            synchronized (manager.pendingEntries) {
                manager.pendingEntries.put(data.hashCode(), entry);
            }
        }
        manager.store.queueReport(data, immediate);
        //启动上报线程
        if (immediate) {
            if (!manager.store.isQueueEmpty() && manager.running.compareAndSet(false, true)) {
                Logger2.log(Log.VERBOSE, "thread_starting");
                manager.executor.execute(new ReportWorker(manager));
            }
        }
    }
}
