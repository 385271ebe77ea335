/*
 * Fixed table from plugin package names to bit values; each value is a distinct power of two, so
 * PluginDetector can OR them into one mask.
 */
package com.baidu.common.plugin2;

import java.util.HashMap;

final class PluginFlagsMap extends HashMap<String, Integer> {
    PluginFlagsMap(int expectedSize) {
        super(expectedSize);
        put("untiblack", 1);
        put("com.baidu.avpplugin", 2);
        put("com.baidu.vulndetectionplugin", 4);
        put("com.baidu.libdnsprotection", 8);
        put("com.baidu.discoveryplugin", 16);
        put("com.baidu.antispamplugin", 32);
        put("com.baidu.iothubplugin", 256);
        put("com.baidu.dlnaplugin", 65536);
    }
}
