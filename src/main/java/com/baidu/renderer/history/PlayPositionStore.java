package com.baidu.renderer.history;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where each media item (by its key) was left; a player resumes from it and then clears it.
 */
public enum PlayPositionStore {
    instance;

    private final Map<String, Long> positions = new ConcurrentHashMap<>();

    public long getPosition(String key) {
        Long position = key == null ? null : positions.get(key);
        // A null or unknown key gives 0, which means starting from the beginning.
        return position == null ? 0 : position;
    }

    public void clear(String key) {
        // A null key is ignored; ConcurrentHashMap does not accept null keys.
        if (key != null) positions.remove(key);
    }
}
