package stats.core.internal.upload;

import app.report.ForbidGuard;
import stats.core.internal.api.ForbidListener;
import stats.core.internal.prefs.SdkPrefs;

/** The launch-storm rule's day and counters, kept in the SDK's own preferences. */
public final class LaunchGuard {
    public final ForbidListener listener;

    public LaunchGuard(ForbidListener listener) {
        this.listener = listener;
    }

    /** A forbid lasts until the day changes. */
    public void start() {
        long lastForbidDay = SdkPrefs.sp.getLong("last_forbid_day", 0L);
        // Zero means no forbid was stored. For example, a forbid stored on day 100 resets on day
        // 101 but holds on day 100.
        if (lastForbidDay != 0 && ForbidGuard.todayDate() - lastForbidDay > 0) {
            reset();
        }
    }

    /**
     * Clears the forbid day and both counters, so the storm rule starts afresh.
     */
    public void reset() {
        SdkPrefs.putLong("last_forbid_day", 0L);
        SdkPrefs.putInt("launch_times", 0);
        SdkPrefs.putInt("forbid_times", 0);
    }
}
