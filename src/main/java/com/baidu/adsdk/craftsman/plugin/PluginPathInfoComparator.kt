/*
 * Casts both arguments to PluginPathInfo and compares them in ascending version order. Any other
 * type throws ClassCastException.
 */
package com.baidu.adsdk.craftsman.plugin

import kotlin.Comparator
import kotlin.comparisons.compareValues

/**
 * Orders plugin paths by their version.
 */
class PluginPathInfoComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as PluginPathInfo).version, (o2 as PluginPathInfo).version)
    }
}
