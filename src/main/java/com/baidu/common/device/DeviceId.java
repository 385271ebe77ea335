package com.baidu.common.device;

import com.baidu.common.DeviceUtils;

/**
 * A number naming this install in reports, taken from DeviceUtils' stored install id, so it stays
 * the same across restarts once DeviceUtils.init has run.
 */
public final class DeviceId {

    private DeviceId() {
    }

    public static int getId() {
        return DeviceUtils.getInstallUuid(null).hashCode();
    }
}
