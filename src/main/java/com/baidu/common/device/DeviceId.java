package com.baidu.common.device;

import com.baidu.common.DeviceUtils;

/** The number that names this device in heartbeats: the hash of its install id. */
public final class DeviceId {
    public static int getId() {
        // Stays the same only while the install id is unchanged; different ids may share a hash.
        return DeviceUtils.getInstallUuid(null).hashCode();
    }
}
