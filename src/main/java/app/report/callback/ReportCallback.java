package app.report.callback;

/**
 * 上报回调接口。
 */
public interface ReportCallback {
    /** The next report to upload (queued reports merged), or null when none is left. */
    String nextReport();

    /**
     * An upload's outcome: unless the server answered, the report goes back to the cache file.
     */
    void onUploaded(boolean answered, String report);

    /** Loads the cache file and uploads it, after a random delay if asked. */
    void uploadCache(boolean delayed);

    /** Queues the report for upload when immediate, else stores it in the cache file. */
    void queueReport(String report, boolean immediate);

    /**
     * Called when uploads stop after too many failures: queued reports go to the cache file.
     */
    void onRetriesExhausted();

    /**
     * Tells the caller whether no report waits in the upload queue.
     */
    boolean isQueueEmpty();
}
