package com.baidu.adsdk.glsurface

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * Owns the Surface the player draws into on a TextureView, and takes snapshots of the view.
 */
class GlRenderer(private val view: TextureView) {
    private var surface: Surface? = null

    /**
     * Before the view has its own texture (not yet drawn on screen), a detached one is made and
     * given to the view, so a player can start at once.
     */
    fun createSurface(): Surface {
        val texture = view.surfaceTexture ?: SurfaceTexture(false).also { view.setSurfaceTexture(it) }
        // Only the latest Surface is kept, and it is the one release() frees.
        return Surface(texture).also { surface = it }
    }

    /**
     * Hands the callback the frame the view shows, on the main thread; null while the view has no
     * frame to show.
     */
    fun takeSnapshot(callback: (Bitmap?) -> Unit) {
        // Posting runs the callback on the view's thread, where TextureView.getBitmap may be
        // called; an unavailable view gives null instead.
        view.post { callback(if (view.isAvailable) view.bitmap else null) }
    }

    fun release() {
        surface?.release()
        // Clearing the field makes a second release() do nothing.
        surface = null
    }
}
