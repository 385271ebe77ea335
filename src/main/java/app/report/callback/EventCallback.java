package app.report.callback;

import java.util.Map;

import org.json.JSONObject;

/**
 * 事件回调接口。
 */
public interface EventCallback {
    /**
     * Delivers one event with its event id, JSON payload, extra parameters and whether it is
     * uploaded now (else stored in the cache file).
     */
    void onEvent(int eventId, JSONObject payload, Map<String, String> params, boolean immediate);

    /**
     * Delivers a report payload to upload now; an empty one uploads only what is queued.
     */
    void onMessage(String payload);

    /** Loads the cache file and uploads it, after a random delay if asked. */
    void uploadCache(boolean delayed);
}
