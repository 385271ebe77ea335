package com.baidu.adsdk.player2

import android.content.Context
import android.graphics.Bitmap
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.monitor.uploadcontrol.WatermarkPainter
import com.baidu.common.log.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Takes the capture of one play phase: stamps the watermark on it, saves it as a JPEG (quality
 * captureQuality) and hands the file to the ad's upload manager, which uploads the three phases
 * together.
 */
internal class CaptureTask(
    private val monitor: AdPlayerMonitor,
    private val state: AdPlayerMonitor.PlayerState,
    private val context: Context,
    private val adData: AdData,
    private val screenShotType: Int,
    private val date: Date
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) {
            Logger2.warn("PlayerMonitors", "no capture for $state")
            return
        }
        val searchKey = adData.searchKey ?: return
        GlobalScope.launch(Dispatchers.IO) {
            // Drawing the watermark needs a mutable bitmap, so an immutable one is first copied as
            // ARGB_8888.
            val capture = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
            WatermarkPainter.drawWatermark(monitor.deviceId, capture, screenShotType, date, state)
            // The name is searchKey plus phase, so a second capture of the same phase overwrites
            // the first.
            val file = File(context.getDir("capture", Context.MODE_PRIVATE), "${searchKey}_${state.name}.jpg")
            file.outputStream().use { capture.compress(Bitmap.CompressFormat.JPEG, monitor.captureQuality, it) }
            // When the bitmap passed in was already mutable, it is this same object, so the
            // caller's bitmap is recycled too.
            capture.recycle()
            // With no upload manager for this key, the file is written but never handed on.
            monitor.uploadControls[searchKey]?.addUploadFile(context, state, file.absolutePath, WeakReference(monitor.cacheRemovalListener))
        }
    }
}
