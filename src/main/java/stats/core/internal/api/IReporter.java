package stats.core.internal.api;

/** The reporting SDK's core, as ReportSdk holds it. */
public interface IReporter {
    /**
     * BaseReporter answers from SdkConfig.forbidden, so every reporter shares one flag.
     */
    boolean isForbidden();
}
