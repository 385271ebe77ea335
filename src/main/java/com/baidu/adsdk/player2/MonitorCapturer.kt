/*
 * Captures the monitor asynchronously and passes the bitmap, possibly null, to the callback.
 */
package com.baidu.adsdk.player2

import android.graphics.Bitmap

interface MonitorCapturer {
    fun captureMonitorAsync(callback: (Bitmap?) -> Unit)
}
