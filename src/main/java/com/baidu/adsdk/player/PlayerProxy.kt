/*
 * Forwards every IPlayer call unchanged to a player chosen once at construction.
 */
package com.baidu.adsdk.player

import android.view.Surface
import android.view.SurfaceHolder
import com.baidu.adsdk.interfaces.IPlayer
import com.baidu.adsdk.interfaces.IPlayerCallback

/**
 * Title: PlayerProxy
 */
class PlayerProxy(type: PlayerType) : IPlayer {
    enum class PlayerType {
        TYPE_SYSTEM, TYPE_ALTERNATE
    }

    private val delegate: IPlayer

    init {
        // Both PlayerType values create a MediaPlayerImpl, so the type has no effect on behavior.
        delegate = when (type) {
            PlayerType.TYPE_SYSTEM -> MediaPlayerImpl()
            else -> MediaPlayerImpl()
        }
    }

    override fun preparing(path: String) {
        delegate.preparing(path)
    }

    override fun setIPlayerCallback(callback: IPlayerCallback) {
        delegate.setIPlayerCallback(callback)
    }

    override fun start() {
        delegate.start()
    }

    override fun stop() {
        delegate.stop()
    }

    override fun getDuration(): Long {
        return delegate.getDuration()
    }

    override fun release() {
        delegate.release()
    }

    override fun setDisplay(sh: SurfaceHolder) {
        delegate.setDisplay(sh)
    }

    override fun setSurface(surface: Surface?) {
        delegate.setSurface(surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        delegate.setVolume(leftVolume, rightVolume)
    }
}
