package stats.core.internal.upload;

import app.device.PrefsStore;
import app.report.ForbidGuard;
import stats.core.internal.api.ForbidListener;

/** The launch-storm rule's day and counters, kept by R1's ForbidGuard in the same preferences. */
public final class LaunchGuard {
    public final ForbidListener listener;

    public LaunchGuard(ForbidListener listener) {
        this.listener = listener;
    }

    /** A forbid lasts until the day changes. */
    public void start() {
        long lastForbidDay = PrefsStore.getLong("last_forbid_day");
        if (lastForbidDay != 0 && ForbidGuard.todayDate() - lastForbidDay > 0) {
            reset();
        }
    }

    public void reset() {
        ForbidGuard.resetCounters();
    }
}
