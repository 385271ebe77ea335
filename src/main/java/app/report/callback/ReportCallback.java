package app.report.callback;

/**
 * 上报回调接口。
 */
public interface ReportCallback {
    /** 获取应用标识。 */
    String getAppKey();

    /**
     * Reports the config switch state together with a model tag.
     */
    void onStateChanged(boolean configEnabled, String modelTag);

    /** 上报开关状态变更回调。 */
    void onEnabledChanged(boolean enabled);

    /** 上报执行结果回调。 */
    void onResult(String tag, boolean success);

    /**
     * Called when reporting starts.
     */
    void onStart();

    /**
     * Tells the caller whether the callback can accept reports yet.
     */
    boolean isReady();
}
