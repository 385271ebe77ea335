package stats.core.internal.client;

import app.report.callback.EventCallback;

/** The app.report engine that uploads for the SDK; paused until init has run. */
public final class UploadWorker {
    public final EventCallback engine;
    /**
     * Starts true, and UploadTask skips uploads until another thread clears it, hence volatile.
     */
    public volatile boolean paused = true;

    public UploadWorker(EventCallback engine) {
        this.engine = engine;
    }
}
