package stats.core.internal.client;

import android.content.Context;

import stats.core.internal.base.BaseReporter;
import stats.core.internal.upload.LaunchGuard;

/** What init learns about the app and device; read by every report. */
public final class ReporterImpl extends BaseReporter {
    /** AES key of the report cipher (16 bytes), as the app.report engine's. */
    public static final byte[] KEY = new byte[16];

    /**
     * The public fields hold null until assigned, so a report built before then reads nulls.
     */
    public String deviceId;
    public String appVersion;
    public Context context;
    public String appData;
    public LaunchGuard launchGuard;
}
