package com.baidu.adsdk.glsurface

import android.view.Surface

/**
 * A view that a player draws video into: it hands out the Surface for the player and tells its
 * listener when that surface is ready and when the first frame has been drawn.
 */
interface CyberSurface {
    /**
     * A null listener is accepted here.
     */
    fun setCyberSurfaceListener(listener: CyberSurfaceListener?)

    fun createNewSurface(): Surface

    interface CyberSurfaceListener {
        /**
         * The view's surface can take frames; rendertype tells how it renders.
         */
        fun onSurfaceReady(rendertype: Int): Boolean

        /**
         * Gives the time, in milliseconds, at which the first frame was drawn on the surface.
         */
        fun onSurfaceFirstFrameDrawed(timeStampMs: Long)
    }
}
