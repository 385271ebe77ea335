/*
 * Stacks a gallery view and a video view in one frame, with showingVideo choosing which child is
 * visible and which receives pause and resume. Attributes supply the two slot ids, the auto-play
 * flag and an image time clamped to 5 to 30 seconds. With auto play, one MixAdListener is added to
 * both controllers and a video ad is loaded first, because showingVideo starts true. nextPlayTime
 * hands out a doubling wait schedule that resetPlayIndex restarts. notifyDestroy undoes the
 * registry binding and the listener registration.
 */
package com.baidu.adsdk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.baidu.adsdk.controller.IController
import com.baidu.adsdk.player2.LifecycleListener
import com.baidu.adsdk.player2.LifecycleRegistry
import com.baidu.adsdk.player2.MonitorCapturer
import com.baidu.adsdk.resource.styleableBDMixMediaPlayView
import com.baidu.adsdk.resource.styleableBDMixMediaPlayView_imagePlayTime
import com.baidu.adsdk.resource.styleableBDMixMediaPlayView_imageslotid
import com.baidu.adsdk.resource.styleableBDMixMediaPlayView_playAuto
import com.baidu.adsdk.resource.styleableBDMixMediaPlayView_videoslotid

/**
 * 图片与视频混合播放，自动播放时先请求视频广告
 */
@Deprecated(message = "没厂商用，这里还是旧的surfaceview，先弃")
class BDMixMediaPlayView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr), LifecycleListener, MonitorCapturer {


    /*
    * 三件套生命周期
    */
    override fun notifyDestroy() {
        // On destroy the view is unbound from the lifecycle registry, its listener leaves both
        // controllers and any pending end callback is removed.
        LifecycleRegistry.unbindFromActivity(this, this)
        videoController.removeAdListener(listener)
        imageController.removeAdListener(listener)
        removeCallbacks(endCallback)
    }

    /**
     * Only the active child is paused, chosen by showingVideo at the moment of the call.
     */
    override fun notifyPause() {
        if (showingVideo)
            videoView.notifyPause()
        else
            galleryView.notifyPause()
    }

    override fun notifyResume() {

        if (showingVideo)
            videoView.notifyResume()
        else
            galleryView.notifyResume()
    }


    override fun captureMonitorAsync(c: (Bitmap?) -> Unit) {
    }


    internal val galleryView: BDGalleryView
    internal val videoView: BDGLVideoView

    val videoController: IController
    val imageController: IController

    /**
     * True means the video child is active; starting true makes auto play request video first.
     */
    internal var showingVideo = true

    private var imagePlayTime = 15

    private val listener = MixAdListener(this)

    /**
     * Held as one stored instance, so removeCallbacks in notifyDestroy can match it by identity.
     */
    internal val endCallback: () -> Unit = MixLoadLambda(this)
    private var playAuto: Boolean = false
    private var imageSlotId: String? = null
    private var videoSlotId: String? = null
    /**
     * Index into imageIntervals used by nextPlayTime; it stays between 0 and 6.
     */
    private var playIndex = 0

    init {
        galleryView = BDGalleryView(context, attr, defStyleAttr)
        videoView = BDGLVideoView(context, attr, defStyleAttr)
        videoController = videoView.controller
        imageController = galleryView.controller

        val typedArray = getContext().obtainStyledAttributes(attr, styleableBDMixMediaPlayView)
        playAuto = typedArray.getBoolean(styleableBDMixMediaPlayView_playAuto, false)
        imageSlotId = typedArray.getString(styleableBDMixMediaPlayView_imageslotid)
        videoSlotId = typedArray.getString(styleableBDMixMediaPlayView_videoslotid)
        imagePlayTime = typedArray.getInt(styleableBDMixMediaPlayView_imagePlayTime, 15)

        // Outside 5 to 30 the image time falls back to 15.
        if (imagePlayTime < 5 || imagePlayTime > 30) {
            imagePlayTime = 15
        }

        // Slot ids are applied only when the attribute is present; otherwise the controllers keep
        // their own.
        videoSlotId?.let {
            videoController.setSlotid(it)
        }

        imageSlotId?.let {
            imageController.setSlotid(it)
        }

        typedArray.recycle()

        setBackgroundColor(Color.WHITE)

        addView(galleryView)
        // Added after the gallery, the video view is drawn above it.
        addView(videoView)

        LifecycleRegistry.bindToActivity(this, this)

        if (playAuto) {
            videoController.addAdListener(listener)
            imageController.addAdListener(listener)

            if (showingVideo) {
                videoController.loadAdAsync()
            } else {
                imageController.loadAdAsync()
            }
        }
    }


    private companion object {

        // 逐次递增的等待时长（毫秒）
        private val imageIntervals = arrayOf(1000, 2000, 4000, 8000, 16000, 32000, 64000)

    }

    internal fun resetPlayIndex() {
        playIndex = 0
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden child laid out at full size.
     */
    internal fun showActiveView() {
        if (this.showingVideo) {
            this.videoView.visibility = View.VISIBLE
            this.galleryView.visibility = View.INVISIBLE
        } else {
            this.videoView.visibility = View.INVISIBLE
            this.galleryView.visibility = View.VISIBLE
        }
    }

    /**
     * Successive calls return 1000, 2000, 4000 and so on up to 64000 ms, then 64000 on every
     * further call, because the index stops at 6 until resetPlayIndex sets it back to 0.
     */
    internal fun nextPlayTime(): Long {
        if (this.playIndex == 6) {
            return imageIntervals[this.playIndex].toLong()
        } else {
            val ts = imageIntervals[this.playIndex].toLong()
            this.playIndex++
            return ts
        }
    }
}
