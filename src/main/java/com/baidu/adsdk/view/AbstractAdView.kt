/*
 * Base FrameLayout for ad player views. The constructor reads the auto and slotid XML attributes
 * and binds the view to LifecycleRegistry. release, also reached through notifyDestroy, undoes
 * that binding. Size and visibility changes are passed to the presenter p, which also serves as
 * the default controller.
 */
package com.baidu.adsdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.baidu.common.log.Logger2
import com.baidu.adsdk.controller.IController
import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.player2.LifecycleListener
import com.baidu.adsdk.player2.LifecycleRegistry
import com.baidu.adsdk.player2.MonitorCapturer
import com.baidu.adsdk.presenter.IPresenter
import com.baidu.adsdk.resource.styleableBDAdView
import com.baidu.adsdk.resource.styleableBDAdView_auto
import com.baidu.adsdk.resource.styleableBDAdView_slotid
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext
import java.util.Collections
import java.util.LinkedList

abstract class AbstractAdView<T : IPresenter> : FrameLayout, LifecycleListener,MonitorCapturer,AdPlayerView<T> {
    /**
     * Subclasses must supply p before any size or visibility callback runs, because those
     * callbacks call it directly.
     */
    internal abstract var p : T
    var isAuto = false
        private set

    /**
     * 视频播放状态
     */
    internal enum class PlayState {
        /**
         * 未播放状态
         */
        IDLE,
        /**
         * 播放状态
         */
        PLAYING,
        /**
         * 结束状态
         */
        END,
        /**
         * view是否可见
         */
        VIEW_INVISIBLE
    }

    /**
     * 当前视频是否已经传递到sdk层
     */
    protected var hasLoadedAD = false

    /**
     * 播放资源的地址
     */
    internal val mediaSources = Collections.synchronizedList(LinkedList<MediaInfo>())

    /**
     * Null when the slotid attribute is not set in XML.
     */
    protected var adSlotid : String? = null

    /**
     * 播放器中使用的Controller
     * 播放器状态下的一些管理类和计时器
     */
    open val controller: IController
        get() = p

    /**
     * The shorter constructors pass null attrs and a defStyleAttr of 0 to the full one.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The screen stays on by default; keepScreenOn(false) turns this off.
        this.keepScreenOn = true

        val array = getContext().obtainStyledAttributes(attrs, styleableBDAdView)
        if (array == null) {
            // TAG here is the companion's "AbstractAdView".
            Logger2.e(TAG, "typedarray is null")
        }
        // Defaults to false when the attribute is missing.
        isAuto = array.getBoolean(styleableBDAdView_auto, false)
        adSlotid = array.getString(styleableBDAdView_slotid)
        array.recycle()
        // 绑定LifycycleRegistry
        LifecycleRegistry.bindToActivity(this, this)
    }

    /**
     * 播放资源的数量
     */
    override val adCounts: Int
        get() = mediaSources.size

    /**
     * Subclasses that override release should call super so the lifecycle binding is still
     * removed.
     */
    override fun notifyDestroy() {
        release()
    }

    override fun keepScreenOn(keepOn: Boolean) {
        this.keepScreenOn = keepOn
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        p.trackSizeChange(w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        p.trackVisibility(visibility)
    }

    /**
     * 解除与LifecycleRegistry的绑定
     */
    override fun release() {
        LifecycleRegistry.unbindFromActivity(this, this)
    }

    /**
     * Does nothing here; subclasses provide playback.
     */
    override fun play() {}

    companion object {
        const val TAG = "AbstractAdView"

        /**
         * 此Dispater为一根线程
         */
        lateinit var dispatcher: ExecutorCoroutineDispatcher
            private set

        /**
         * Created once when the companion loads and shared by every instance. Work on it runs one
         * task at a time on the thread named "play_view".
         */
        init {
            dispatcher = newSingleThreadContext("play_view")
        }
    }

}
