/*
 * Shows ad images one at a time from the shared mediaSources list, playing its first entry, and
 * runs a countdown that reports progress, may preload the next ad and then ends the image. play
 * takes that first entry and checks its file and the view size. It then hands the image to Glide
 * with rotation and cross-fade, and ImageLoadTarget receives the bitmap. runCountdown ticks once a
 * second, fades the image out when another source is queued, and then calls postPlayNext. state,
 * curMediaInfo and the stored jobs are shared by these paths, and pause, stop and release cancel
 * the countdown job.
 */
package com.baidu.adsdk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import com.baidu.adsdk.BitmapPresenter
import com.baidu.adsdk.BitmapView
import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.AdCache
import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.presenter.BDGalleryPresenter
import com.baidu.adsdk.resource.styleableBDGalleryView
import com.baidu.adsdk.resource.styleableBDGalleryView_intervalTime
import com.baidu.adsdk.saferequest.ErrorMsg
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.lang.ref.WeakReference
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * with alpha animation
 */
class BDGalleryView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
        AbstractAdView<BitmapPresenter>(context, attr, defStyleAttr), BitmapView {

    /**
     * Child that displays the bitmaps; its alpha is lowered step by step during the fade in
     * runCountdown.
     */
    internal val imageView = ImageView(context, attr, defStyleAttr)
    /**
     * Countdown coroutine started by countDownJob; notifyPause, stop and release cancel it so the
     * timer cannot end an image the view has left.
     */
    private var job: kotlinx.coroutines.Job? = null
    //播放间隔
    private var intervalTime = DEFAULT_INTERVAL_TIME
    //当前播放状态
    @Volatile
    internal var state = PlayState.IDLE
    /**
     * Ad currently shown; play sets it from the head of mediaSources and stop clears it when the
     * head is skipped.
     */
    internal var curMediaInfo: MediaInfo? = null
    private var addBitmapsJob: kotlinx.coroutines.Job? = null

    init {
        // The slot id, when set, goes to the presenter; reading p here creates the
        // BDGalleryPresenter.
        adSlotid?.let {
            p.setSlotid(it)
        }

        imageView.scaleType = ImageView.ScaleType.FIT_XY
        addView(imageView)
        val typedArray = getContext().obtainStyledAttributes(attr, styleableBDGalleryView)
        intervalTime = typedArray.getInt(styleableBDGalleryView_intervalTime, DEFAULT_INTERVAL_TIME)
        // Values outside 5 to 30 fall back to 15, so an attribute of 3 or of 40 both give a 15
        // second interval.
        if (intervalTime < 5 || intervalTime > 30) {
            intervalTime = DEFAULT_INTERVAL_TIME
        }
        typedArray.recycle()
    }

    //获取当前播放Bitmap，仅仅供截图监测使用
    fun captureMonitor(): Bitmap? {
        return capture()
    }

    /**
     * Runs capture on the main thread and passes its result, possibly null, to the callback.
     */
    override fun captureMonitorAsync(function: (Bitmap?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            function(capture())
        }
    }

    override fun notifyPause() {
        job?.cancel()

        Logger2.info(TAG, "state:" + state.name)
        // Only a pause that interrupts a playing image reports result -104 for its ad; any other
        // state just moves to VIEW_INVISIBLE.
        if (state === PlayState.PLAYING) {
            val data = AdCache.findByRequestId(curMediaInfo!!.adData.requestId)
            if (curMediaInfo?.adData != null) {
                (p as BDGalleryPresenter).reportPlayResult(-104, data)
            }
        }
        state = PlayState.VIEW_INVISIBLE

    }

    override fun notifyResume() {
        // When auto play resumes from any state but PLAYING, a queued current ad is reported
        // finished so the presenter moves on; with nothing queued a new ad is requested instead.
        // The state becomes IDLE in every case.
        if (state !== PlayState.PLAYING && this.isAuto) {
            if (mediaSources.isNotEmpty() && curMediaInfo != null) {
                curMediaInfo?.adData?.let {
                    p.notifyAdFinish(it)
                }
            } else {
                Logger2.warn(TAG, "resum but mediaSources is empty,load...")
                p.loadAdAsync()
            }
        }

        state = PlayState.IDLE
    }


    override fun play() {
        // An empty list leads to an ad request instead of playback.
        if (mediaSources.isNullOrEmpty()) {
            Logger2.error(TAG, "mediaSources is empty, how could it happen?!")
            p.loadAdAsync()
            return
        }
        curMediaInfo = mediaSources[0]
        notRepeatModePlay()
    }

    override fun release() {
        super.release()

        // The inner catch keeps a Glide cleanup failure from skipping the job cancellations below;
        // any other exception is caught and dropped.
        try {
            Logger2.info(TAG, "gal release")
            job?.cancel()

            try {
                Glide.with(imageView).clear(imageView)
                Glide.get(imageView.context).clearMemory()
            }catch (e:Exception){}
            addBitmapsJob?.cancel()
            notifyJob?.cancel()
        } catch (e: Exception) {
        }
    }

    override fun stop(skip: Boolean) {
        job?.cancel()
        state = PlayState.IDLE
        // With skip the head of mediaSources is removed, so the next play takes the following
        // item; without skip the same item stays first.
        if (skip && mediaSources.isNotEmpty()) {
            mediaSources.removeAt(0)
            curMediaInfo = null
        }
    }

    /**
     * Lazily creates a single BDGalleryPresenter and returns it on every later read; assigned
     * values are ignored.
     */
    override var p: BitmapPresenter
        get() {
            if (null == presenter) {
                presenter = BDGalleryPresenter(this)
            }
            return presenter!!
        }
        set(value) {}


    private var presenter: BDGalleryPresenter? = null

    private var notifyJob: kotlinx.coroutines.Job? = null

    /**
     * 自动轮播，轮播时间到后，通知聚合层
     */
    internal fun countDownJob() {
        // The job is kept so notifyPause, stop and release can cancel the wait before it ends the
        // image.
        job = GlobalScope.launch(AbstractAdView.dispatcher) {
            waitForDuration()
        }
    }

    internal fun doSomeWorkWhenPlayEnd() {
        // Marks the image ended; if sources remain the presenter is told the next ad is prepared,
        // and in auto mode an empty list starts a new load.
        state = PlayState.END

        if (mediaSources.isNotEmpty()) {
            p.notifyAdPrepared(mediaSources[0].adData)
        }

        //如果是轮播， 检查mediasource，如果空， 发起请求
        if (isAuto && mediaSources.isEmpty()) {
            Logger2.warn(TAG, "image play finish,but mediaSources is empty,load...")
            p.loadAdAsync()
        }
    }

    private fun notRepeatModePlay() {
        // Calls made while an image is PLAYING are ignored, so the same image is not started
        // twice.
        if (state === PlayState.PLAYING) {
            return
        }

        Logger2.info(TAG, "show next image")
        val mediaInfo = mediaSources[0]
        try {
            // A missing file removes the item, reports error -100 and runs the end-of-play
            // handling, so the rotation moves on to the next item or a new load.
            if (!File(mediaInfo.path).exists()) {
                Logger2.error(TAG, "bitmap file not exist")
                mediaSources.remove(mediaInfo)
                p.notifyAdFailed(mediaInfo.adData.makeRequestInfo(), -100,
                        ErrorMsg.msg(-100))
                doSomeWorkWhenPlayEnd()
                return
            }

            // With 100 pixels or fewer in either dimension the view is treated as not laid out
            // yet, and the load is deferred by posting PlayMediaRunnable to the view's queue.
            if (imageView.width > 100 && imageView.height > 100) {
                Logger2.info(TAG, "load image:" + imageView.width + ", " + imageView.height)
                playMediaInner(mediaInfo, mediaInfo.adData.rotation)
            } else {
                Logger2.error(TAG, "height and width is small, let's wait ...")
                imageView.post(PlayMediaRunnable(this, mediaInfo))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.error(TAG, "bitmap loadFailed")
        }
    }

    internal fun playMediaInner(mediaInfo: MediaInfo, degree: Float) {
        // DiskCacheStrategy.RESOURCE stores the transformed, rotated bitmap on disk, so each angle
        // gets its own cache entry; the result goes to ImageLoadTarget.
        Glide.with(imageView).asBitmap()
                .load(mediaInfo.path)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .apply(RequestOptions().transform(RotateTransformation(degree)))
                .into(ImageLoadTarget(this, mediaInfo, imageView))

    }

    override fun addBitmaps(mediaInfo: MediaInfo?, isFirst: Boolean) {
        // Runs addMediaSources on the main thread; the job is kept so release can cancel it.
        addBitmapsJob = GlobalScope.launch(Dispatchers.Main) {
            addMediaSources(isFirst, mediaInfo)
        }
    }

    fun capture():Bitmap? {
        var bitmap: Bitmap? = null
        // bitmap is non-null on return only if captureImage invokes the lambda before it returns.
        captureImage { bitmap = it }
        return bitmap
    }

    internal companion object {

        const val TAG = "BDGalleryView"
        //5s到30s之间，超出则默认为15s
        const val DEFAULT_INTERVAL_TIME = 15

        /**
         * Counts down from duration seconds, or from the view's intervalTime when duration is 0 or
         * less. With duration 15, progress is reported for 15, 14 and so on down to 0, using 15
         * one-second delays. The view is held weakly, so ticks after it is collected do nothing
         * and isAuto then defaults to true.
         */
        suspend fun runCountdown(view: WeakReference<BDGalleryView>, duration: Int) {
            var duration = duration
            val intervalTime = view.get()?.intervalTime?: DEFAULT_INTERVAL_TIME
            if (duration <= 0) {
                duration = intervalTime
            }
            val isAuto = view.get()?.isAuto?: true
            // The list reference is taken once, but its size is read again on every tick and
            // before the fade, so items added meanwhile are counted.
            val mediaSources = view.get()?.mediaSources
            var left = duration
            while (left >= 0) {
                view.get()?.p?.trackPlayProgress(left, duration)
                val len = mediaSources?.size?: 0
                //如果只有一个物料时，如果快结束时没有物料请求新广告
                if (left == 5 && isAuto && len < 2) {
                    Logger2.info(TAG, "剩余5秒去请求广告")
                    view.get()?.p?.loadAdAsync()
                }

                if (left != 0) {
                    kotlinx.coroutines.delay(1000)// 延时 1 秒
                }
                left--
            }
            view.get()?.let {
                // The fade and hand-off run on the main thread because they touch the ImageView;
                // the job is stored so release can cancel it.
                it.notifyJob = GlobalScope.launch(Dispatchers.Main) {
                    val currentSize = mediaSources?.size?: 0
                    // 有下一张图时先做渐变再结束当前图片
                    if (currentSize >= 2) {
                        var step = 5
                        // Each of the five delays lasts (50/499)·(duration/15) seconds. For
                        // duration 15 that is about 0.1002 s, or 100 ms after truncation, so the
                        // fade takes about half a second; duration 30 gives 200 ms steps.
                        val stepSeconds = 50f / 499f * (duration.toFloat() / 15f)
                        while (step >= 0) {
                            // Alpha falls 1.0, 0.8, ... 0.0 as step goes from 5 down to 0.
                            it.imageView.alpha = step.toFloat() * 0.2f

                            if (step != 0) {
                                kotlinx.coroutines.delay((stepSeconds * 1000f).toLong())
                            }
                            step--
                        }
                    }
                    // postPlayNext runs whether or not a fade happened, so a lone image ends
                    // without fading.
                    it.postPlayNext(mediaSources, view)
                }
            }


        }

        /**
         * Rotates each loaded bitmap by a fixed angle in degrees; the output size comes from the
         * rotated source, not from outWidth and outHeight.
         */
        class RotateTransformation(private val angle: Float) : BitmapTransformation() {

            override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
                // Rotation is applied around the origin on the full bitmap; filtering is on. The
                // rotation angle is part of the disk cache key.
                val matrix = Matrix()
                matrix.setRotate(angle)
                Logger2.info(TAG, "RotateTransformation ...")
                return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
            }

            override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                messageDigest.update("RotateTransformation$angle".toByteArray())
            }
        }
    }
}
