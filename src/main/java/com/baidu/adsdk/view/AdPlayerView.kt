/*
 * Contract for ad player views tied to a presenter type: playback control, frame capture and
 * keeping the screen on.
 */
package com.baidu.adsdk.view

import android.graphics.Bitmap
import com.baidu.adsdk.presenter.IPresenter

interface AdPlayerView<out T : IPresenter> {

    val adCounts : Int

    fun play()

    fun stop(removeAndReload:Boolean)

    fun release()

    fun captureMonitorAsync(block: (Bitmap?) -> Unit)

    fun keepScreenOn(keepOn: Boolean)
}
