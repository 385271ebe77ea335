package stats.core.internal.api;

/** Told when a launch storm turns reporting off. */
public interface ForbidListener {
    /**
     * LaunchGuard keeps the listener it is given in its final listener field.
     */
    void onForbidden();
}
