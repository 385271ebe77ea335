package com.baidu.adsdk.glsurface

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * The video ad's surface on the platform's TextureView: the player draws into a Surface made from
 * the view's SurfaceTexture, and GlRenderer takes snapshots of what the view shows.
 */
class CyberGlSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), CyberSurface, TextureView.SurfaceTextureListener {

    private var listener: CyberSurface.CyberSurfaceListener? = null
    private val render = GlRenderer(this)
    private var firstFrameDrawn = false

    init {
        surfaceTextureListener = this
    }

    fun getRenderer(): GlRenderer = render

    override fun setCyberSurfaceListener(listener: CyberSurface.CyberSurfaceListener?) {
        this.listener = listener
    }

    override fun createNewSurface(): Surface {
        firstFrameDrawn = false
        return render.createSurface()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        listener?.onSurfaceReady(RENDER_TYPE_TEXTURE_VIEW)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        render.release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        if (!firstFrameDrawn) {
            firstFrameDrawn = true
            listener?.onSurfaceFirstFrameDrawed(System.currentTimeMillis())
        }
    }

    companion object {
        const val RENDER_TYPE_TEXTURE_VIEW = 0
    }
}
