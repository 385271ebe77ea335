/*
 * Stamps a captured screenshot with red text in its lower-right area and returns the same bitmap,
 * now drawn on. It writes up to three stacked lines: the capture time at the bottom, a playback
 * start line one text height above it, and the device id above that when one is given. The
 * playback start text is stored in the object and persists across calls, so every screenshot
 * reuses the last READY time. Before any READY call that line is drawn from its initial value.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.ApiStarter
import com.baidu.adsdk.common.DateUtils
import com.baidu.adsdk.player2.AdPlayerMonitor.PlayerState
import java.util.Date

/**
 * 截屏的时候需要画捕获时间水印
 * */
object WatermarkPainter {

    /**
     * Only a call with PlayerState.READY overwrites this, and later calls in other states draw the
     * stored text unchanged.
     */
    private var watermarkText = "" // 播放日期

    /**
     * 开始绘制时间水印
     */
    @JvmStatic
    fun drawWatermark(deviceId: String?, bitmap: Bitmap, screenShotType: Int, date: Date, playerState: PlayerState): Bitmap {
        val strDate = DateUtils.formatTime(date) // 格式化后的日期
        if (playerState == PlayerState.READY) {
            watermarkText = "播放开始：$strDate"
        }
        // Type 0 gets 36dp text and every other type gets 18dp, which also scales the margins and
        // line spacing below.
        val textSize = if (screenShotType == 0) 36f else 18f

        val paint = TextPaint().apply {
            color = Color.RED // 字体颜色
            this.textSize = ApiStarter.dpToPx(textSize).toFloat() // 字体大小
            typeface = Typeface.SANS_SERIF // 文本字体类型
            isAntiAlias = true // 抗锯齿
        }

        val bh = bitmap.height
        val bw = bitmap.width


        // The x position estimates this line's width as half a text size per character, then
        // leaves a further four text sizes of margin from the right edge.
        val srcText = "截图时间：$strDate"

        // 计算水印的坐标
        val xCoordinate = bw - ApiStarter.dpToPx(textSize) / 2f * srcText.length - ApiStarter.dpToPx(textSize) * 4
        // The baseline sits 1.5 text sizes above the bottom, so if dpToPx gives 54, then y = bh -
        // 27 - 54 = bh - 81.
        val yCoordinate = bh - ApiStarter.dpToPx(textSize) / 2f - ApiStarter.dpToPx(textSize)

        // The Canvas draws directly into the passed bitmap, so the bitmap must be mutable or
        // Android throws IllegalStateException.
        val canvas = Canvas(bitmap)
        // 绘制捕获时间水印
        canvas.drawText(srcText, xCoordinate, yCoordinate, paint)
        Logger2.debug("WaterTest", "srcHeight : $bh , srcWidth : $bw, xCoordinate : $xCoordinate, yCoordinate : $yCoordinate")
        // 绘制播放时间水印
        canvas.drawText(watermarkText, xCoordinate, yCoordinate - ApiStarter.dpToPx(textSize), paint)
        // 绘制设备id水印
        if (deviceId != null) {
            val watermarkDeviceId = "设备id：$deviceId"
            // Each extra line moves one text size higher, so the device id sits two sizes above
            // the capture time.
            canvas.drawText(watermarkDeviceId, xCoordinate, yCoordinate - 2 * ApiStarter.dpToPx(textSize), paint)
        }

        // 保存画布
        canvas.save()
        canvas.restore()
        // The caller receives the same instance it passed in.
        return bitmap
    }
}
