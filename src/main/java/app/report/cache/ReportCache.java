/*
 * Buffers report strings in three places: an in-memory queue of immediate reports, a list of
 * pending entries merged into batches for a second in-memory queue, and an encrypted file written
 * through the base class. pollReports hands out work, preferring merged immediate reports and
 * falling back to cached batches. saveReport encrypts and appends to the file, and starts one
 * upload through the base loadCache once the file reaches 102400 bytes. The reporting flag blocks
 * repeat uploads until onReportFinished. Pending entries, cacheSize and file writes change under
 * the instance lock, while the two queues are thread-safe on their own.
 */
package app.report.cache;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ReportConfig;
import app.device.RandomUtils;
import app.report.base.BaseReportCache;
import app.report.callback.EventCallback;
import com.baidu.common.log.Logger2;

public final class ReportCache extends BaseReportCache {
    /**
     * Entries collected by pushCache; cacheSize holds their total length in characters.
     */
    private final List<String> pendingEntries = new ArrayList<String>();
    private final Queue<String> reportQueue = new LinkedBlockingQueue<String>();
    private final Queue<String> cacheQueue = new LinkedBlockingQueue<String>();
    private int cacheSize = 0;
    private boolean reporting = false;

    public ReportCache(EventCallback callback, File cacheFile, ReportConfig config, String appId) {
        super(callback, cacheFile, config, appId);
    }

    @Override
    public final void clearCache() {
        synchronized (this) {
            // Pending entries survive the file deletion because the flush moves them to cacheQueue
            // as one batch.
            file.delete();
            flushPending();
        }
    }

    @Override
    public final void addReport(String report, boolean immediate) {
        if (TextUtils.isEmpty(report)) {
            return;
        }
        if (immediate) {
            reportQueue.offer(report);
            // Drops the oldest immediate reports until fewer than 102400 remain, so the queue
            // stays bounded even if nothing polls it.
            while (reportQueue.size() >= 102400) {
                Logger2.log(Log.WARN, "over max size,do pop");
                reportQueue.poll();
            }
        } else {
            saveReport(report);
        }
    }

    @Override
    public final void reportOrSave(boolean answered, String report) {
        // Only a report that got no answer is persisted; an answered one is dropped here.
        if (!answered) {
            saveReport(report);
        }
    }

    @Override
    public final void pushCache(String report) {
        synchronized (this) {
            int length = report.length();
            Logger2.debugf(("pushCache:%s"), String.valueOf(length));
            // Flushes before adding when the new entry would push the total past 32768 characters:
            // 30000 held plus 5000 new flushes first and leaves cacheSize at 5000. An entry longer
            // than the limit on its own is still kept and later goes out as a batch by itself.
            if (cacheSize + length > 32 * 1024) {
                flushPending();
            }
            cacheSize += length;
            pendingEntries.add(report);
        }
    }

    @Override
    public final boolean isEmpty() {
        // Pending entries not yet flushed into cacheQueue are not counted.
        return reportQueue.isEmpty() && cacheQueue.isEmpty();
    }

    @Override
    public final void flushQueue() {
        // Moves every immediate report into the encrypted file through saveReport.
        while (reportQueue.size() > 0) {
            saveReport(reportQueue.poll());
        }
    }

    @Override
    public final String pollReports() {
        // Merging happens only with at least two queued entries; a lone entry is returned
        // unchanged below.
        if (reportQueue.size() > 1) {
            try {
                String first = reportQueue.poll();
                // An entry is a JSON array of events or a single event object.
                JSONArray jsonArr = new JSONArray(first.startsWith("{") ? "[" + first + "]" : first);
                int init = jsonArr.length();
                // The size check runs before each merge, so the result can pass 40 events: 39
                // events plus a 5-event array gives 44.
                while (jsonArr.length() < 40) {
                    String last = reportQueue.poll();
                    if (last == null) {
                        break;
                    }
                    JSONArray tempArr = new JSONArray(last.startsWith("{") ? "[" + last + "]" : last);
                    for (int i = 0; i < tempArr.length(); i++) {
                        jsonArr.put(tempArr.getJSONObject(i));
                    }
                }
                Logger2.debugf("merge form %d to %d", init, jsonArr.length());
                return jsonArr.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String poll = reportQueue.poll();
        // An empty immediate queue falls through to the cached batches, and the result is null
        // when both queues are empty.
        return TextUtils.isEmpty(poll) ? cacheQueue.poll() : poll;
    }

    private void enqueueCache(String batch) {
        try {
            cacheQueue.offer(batch);
            // Once the offer brings the queue to 10239 entries, the oldest batch is dropped, so
            // the queue holds at most 10238.
            if (cacheQueue.size() >= 10 * 1024 - 1) {
                cacheQueue.poll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportStorage.store("");
    }

    private void flushPending() {
        // A single entry is queued as is, without parsing; only two or more entries are parsed and
        // merged.
        if (1 == pendingEntries.size()) {
            enqueueCache(pendingEntries.get(0));
        } else if (pendingEntries.size() > 0) {
            try {
                JSONArray merged = new JSONArray();
                // each entry is either a JSON array of events or a single event object
                for (String entry : pendingEntries) {
                    try {
                        // Each entry is tried first as a JSON array and then as a single object;
                        // one that is neither is logged and dropped.
                        JSONArray parsed = new JSONArray(entry);
                        for (int i = 0; i < parsed.length(); i++) {
                            merged.put(parsed.getJSONObject(i));
                        }
                    } catch (Exception e) {
                        Logger2.log(Log.WARN, e.toString());
                        try {
                            merged.put(new JSONObject(entry));
                        } catch (Exception objectError) {
                            Logger2.log(Log.WARN, objectError.toString());
                        }
                    }
                }
                if (merged.length() > 0) {
                    enqueueCache(merged.toString());
                }
            } catch (Exception e) {
                Logger2.log(Log.WARN, e.toString());
            }
        }
        // Runs on every path, including an empty list, so afterwards cacheSize always matches
        // pendingEntries.
        pendingEntries.clear();
        cacheSize = 0;
    }

    @Override
    public final void loadCache(boolean delayed) {
        // The sleep happens outside the lock so other cache calls are not blocked during the
        // delay; an interrupt skips the load entirely.
        int delaySec = delayed ? RandomUtils.randomInt(ReportConfig.loadMaxDelaySeconds) : 0;
        try {
            Logger2.debugf("load cache-delay[%d]sec", delaySec);
            Thread.sleep(delaySec * 1000);
            Logger2.log(Log.DEBUG, "load cache-begin");
            synchronized (this) {
                super.loadCache(delayed);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void saveReport(String report) {
        if (TextUtils.isEmpty(report)) {
            return;
        }
        synchronized (this) {
            String encrypted = CipherUtil.encrypt(report, config.key);
            if (TextUtils.isEmpty(encrypted)) {
                Logger2.log(Log.WARN, "report encrypt error");
                return;
            }
            // The "|" ends each encrypted record in the file, and Base64 output never contains
            // that character, so it works as a separator.
            encrypted = encrypted + "|";
            int dataSize = encrypted.length();
            // A record that isTooLarge rejects on its own is dropped with a log line instead of
            // being written.
            if (isTooLarge(dataSize)) {
                Logger2.logf(("large size data=%d"), dataSize);
                return;
            }
            append(encrypted, isTooLarge(dataSize + file.length()));
            // File.length counts bytes; once the file holds 102400 or more, the first such save
            // starts an upload and later saves only log until onReportFinished clears reporting.
            boolean fileFull = file.length() >= 102400;
            if (fileFull && !reporting) {
                reporting = true;
                Logger2.log(Log.WARN, "reach specific size to report");
                super.loadCache(false);
            } else if (fileFull) {
                Logger2.log(Log.WARN, "reach specific size many times,ignore report");
            }
        }
    }

    @Override
    public final void onReportFinished(boolean success) {
        // Clearing the flag lets the next full file trigger a new upload.
        reporting = false;
        super.onReportFinished(success);
    }
}
