/*
 * Abstracts a media player: prepare a media path, attach output through a SurfaceHolder or a
 * Surface, set volume and an event callback, then start, stop and release it.
 */
package com.baidu.adsdk.interfaces

import android.view.Surface
import android.view.SurfaceHolder

interface IPlayer {
    fun preparing(path: String)
    fun setDisplay(sh: SurfaceHolder)
    fun setSurface(surface: Surface?)
    fun setVolume(leftVolume: Float, rightVolume: Float)
    fun setIPlayerCallback(callback: IPlayerCallback)
    fun getDuration(): Long
    fun start()
    fun stop()
    fun release()
}
