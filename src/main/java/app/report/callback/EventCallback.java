package app.report.callback;

import java.util.Map;

import org.json.JSONObject;

/**
 * 事件回调接口。
 */
public interface EventCallback {
    /**
     * Delivers one event with its license number, JSON payload, extra parameters and a default
     * flag.
     */
    void onEvent(int license, JSONObject payload, Map<String, String> params, boolean defaultFlag);

    /**
     * Delivers a message carrying extra data as a string.
     */
    void onMessage(String extras);

    /** 更新功能开关。 */
    void onToggle(boolean enabled);
}
