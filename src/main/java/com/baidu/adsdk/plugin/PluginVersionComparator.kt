/*
 * Compares by SdkVersion through compareValues; elements that are not PluginPathInfo throw
 * ClassCastException.
 */
package com.baidu.adsdk.plugin

import kotlin.comparisons.compareValues

// 插件按照版本号升序排列
internal class PluginVersionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as PluginPathInfo).version, (o2 as PluginPathInfo).version)
}
