/*
 * Computes, once per process, a bitmask of the known plugins that RePlugin reports as installed.
 * It calls getPluginInfoList and getPackageName through reflection and ORs in the matching values
 * from PluginFlagsMap.
 */
package com.baidu.common.plugin2;

import com.baidu.common.reflect.ReflectUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class PluginDetector {
    private static Map<String, Integer> packageFlags = new PluginFlagsMap(32);
    private static int flags = -1;

    public static synchronized int getFlags() {
        // -1 means not yet computed. The method is synchronized and sets the value before
        // scanning, so the scan runs at most once and any result, even 0, is cached.
        if (-1 == flags) {
            flags = 0;
            {
                try {
                    Class<?> holderClass = ReflectUtil.forName("com.qihoo360.replugin.RePlugin");

                    Method m = ReflectUtil.getMethod(holderClass, "getPluginInfoList");

                    @SuppressWarnings("unchecked") List<Object> pluginInfoList = (List<Object>) m.invoke(null);

                    Method ppm = ReflectUtil.getMethod(ReflectUtil.forName("com.qihoo360.replugin.model.PluginInfo"), "getPackageName");

                    // Example: installed com.baidu.avpplugin and com.baidu.dlnaplugin give 2 |
                    // 65536 = 65538; unknown packages add nothing.
                    for (Object pi : pluginInfoList) {
                        String pkg = (String) ppm.invoke(pi);
                        Integer f;
                        if ((f = packageFlags.get(pkg)) != null) {
                            flags |= f;
                        }
                    }
                }catch (Exception e){
                    // Any failure, such as RePlugin being absent or a lookup returning null,
                    // yields 0, which is never retried.
                    flags = 0;
                }
            }
        }
        return flags;
    }
}
