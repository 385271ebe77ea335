package stats.core.internal.base;

import stats.core.internal.client.UploadWorker;

/** Loads the cache file and uploads it through the worker's engine, after a random delay if asked. */
public final class UploadTask implements Runnable {
    private final UploadWorker worker;
    /**
     * Passed to uploadCache; when true the engine waits a random time before uploading.
     */
    private final boolean delayed;

    public UploadTask(UploadWorker worker, boolean delayed) {
        this.worker = worker;
        this.delayed = delayed;
    }

    @Override
    public void run() {
        // While paused the run does nothing, and this task does not schedule itself again.
        if (!worker.paused) {
            worker.engine.uploadCache(delayed);
        }
    }
}
