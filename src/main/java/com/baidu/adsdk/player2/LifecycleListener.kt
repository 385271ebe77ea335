/*
 * Lifecycle callbacks with empty default bodies, so implementers override only what they need.
 */
package com.baidu.adsdk.player2

interface LifecycleListener {
    fun notifyResume() {}
    fun notifyPause() {}
    fun notifyDestroy() {}
}
