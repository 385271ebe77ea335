/*
 * Caches the default display's geometry once per process: initialize reads the real size, which
 * includes the system bars, and the window metrics, which leave them out, and the getters and
 * dpToPx then serve the stored values. Before initialize runs every value is zero, so dpToPx
 * returns 0 for any dp.
 */
package com.baidu.adsdk.common

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

object ApiStarter {
    private var screenWidth = 0
    private var screenHeight: Int = 0
    private var widthCm: Double = 0.0
    private var heightCm: Double = 0.0
    private var screenWidthInches: Double = 0.0
    private var screenHeightInches: Double = 0.0
    private var density: Float = 0f
    var displayWidth = 0
        private set
    var displayHeight = 0
        private set

    fun getScreenHeight(): Int {
        return screenHeight
    }

    fun getScreenHeightInches(): Double {
        return screenHeightInches
    }

    fun getScreenWidthInches(): Double {
        return screenWidthInches
    }

    fun getScreenWidth(): Int {
        return screenWidth
    }

    fun initialize(context: Context) {
        // A non-zero width marks the work as done; if no WindowManager was found the width stays 0
        // and the next call tries again.
        if (screenWidth != 0) return
        val windowManager = (context.getSystemService(Context.WINDOW_SERVICE)) as? WindowManager

        val outMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(outMetrics)
        // includes window decorations (statusbar bar/menu bar)
        val outPoint = Point()
        windowManager?.defaultDisplay?.getRealSize(outPoint)
        screenWidth = outPoint.x
        screenHeight = outPoint.y
        // The display size leaves out the system bars.
        displayWidth = outMetrics.widthPixels
        displayHeight = outMetrics.heightPixels

        widthCm = ((screenWidth * 1.0) / outMetrics.xdpi) * 2.54
        heightCm = ((screenHeight * 1.0) / outMetrics.ydpi) * 2.54

        // Pixels over dpi give inches, which are turned to cm and back by 0.3937, plus 0.05: 1080
        // px at 420 xdpi gives 2.571 in, 6.53 cm, then 2.62.
        screenWidthInches = (widthCm * 0.3937 + 0.05)
        screenHeightInches = (heightCm * 0.3937 + 0.05)

        density = outMetrics.density
    }

    fun dpToPx(dp: Float): Int {
        // Adds half a pixel before truncating: 10 dp at density 2.625 gives 26.75, so 26.
        return (dp * density + 0.5f).toInt()
    }
}
