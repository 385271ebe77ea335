/*
 * Drains the store one report at a time under the manager's lock, posting each to its resolved
 * URL. Status 0 resets failCount, while -1 or 1 increments it. When consecutive failures reach
 * config.maxRetries, the run ends through onRetriesExhausted. On exit it clears failCount and
 * running so that ReportTask can start a new worker.
 */
package app.report;

import android.util.Log;

import java.util.Random;

import app.config.ReportConfig;
import com.baidu.common.log.Logger2;
import app.cache.ReportTag;

/**
 * 上报
 */
final class ReportWorker implements Runnable {
    final ReportManager manager;

    ReportWorker(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Logger2.log(Log.VERBOSE, "thread_start");
        ReportManager m = manager;
        synchronized (m) {
            String report = m.store.nextReport();
            while (report != null) {
                //获取上报数据,不存在新数据退出
                String url = m.resolveUrl(report);
                //上报数据,根据结果处理后续逻辑
                int status = ReportUploader.postReport(url, m.config.key, report);
                boolean ret = status == 0;
                // onUploaded gets true when the server answered, whether errno signalled success
                // or an error, and false when no response came back or encryption failed.
                m.store.onUploaded(status != 1, report);

                String cur = "" + report.length();
                if (ret) {
                    Logger2.log(Log.INFO, "report success:" + cur);
                } else {
                    Logger2.log(Log.WARN, "report failed:" + cur);
                }
                //上报成功则删除该条消息
                synchronized (m.pendingEntries) {
                    int key = report.hashCode();
                    ReportTag msg = m.pendingEntries.get(key);
                    // Tags stay pending after a failed upload.
                    if (msg != null && ret) {
                        m.pendingEntries.remove(key);
                    }
                }
                //更新失败次数，超过最大重试次数则终止重试，否则休眠后继续
                if (ret) {
                    m.failCount = 0;
                } else {
                    m.failCount++;
                }
                // Example: with maxRetries 3, three failures in a row stop the loop, while a
                // success between them resets the count.
                if (m.failCount < m.config.maxRetries) {
                    if (ReportConfig.enableRetry) {
                        try {
                            //add delay
                            Random mRandom = new Random(System.currentTimeMillis());
                            // When retry is enabled, waits 2 to 7 seconds in whole seconds between
                            // reports, after successes too.
                            Thread.sleep(2000 + 1000 * mRandom.nextInt(6));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Logger2.log(Log.WARN, "report tried timeout");
                    m.store.onRetriesExhausted();
                    break;
                }
                //获取上报数据
                report = m.store.nextReport();
            }
            m.failCount = 0;
            m.running.getAndSet(false);
            Logger2.log(Log.VERBOSE, "thread_end");
        }
    }
}
