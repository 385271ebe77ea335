/*
 * Plays a queue of ad videos on a GL surface and reports each ad's lifecycle to a presenter. Items
 * reach the queue through acquireMediaSource on the main dispatcher. playSourceInner marks the
 * queue head as current and notifies the presenter, and play() prepares that current item. The
 * player callbacks (prepared, completion, fail) then start, finish or drop the head and loop back
 * into playSourceInner. hasStarted and curMediaInfo record whether the head is playing, and a
 * countdown coroutine reports progress each second and requests more ads near the end.
 */
package com.baidu.adsdk.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.baidu.adsdk.MediaSourcePresenter
import com.baidu.adsdk.MediaSourceView
import com.baidu.common.log.Logger2
import com.baidu.adsdk.glsurface.CyberGlSurfaceView
import com.baidu.adsdk.glsurface.CyberSurface.CyberSurfaceListener
import com.baidu.adsdk.glsurface.GlRenderer
import com.baidu.adsdk.interfaces.IPlayer
import com.baidu.adsdk.interfaces.IPlayerCallback
import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.player.PlayerProxy
import com.baidu.adsdk.presenter.BDGLVideoPresenter
import com.baidu.adsdk.saferequest.ErrorMsg
import java.lang.ref.WeakReference
import java.nio.Buffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Description: 封装播放器播放视频的流程
 */
class BDGLVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractAdView<MediaSourcePresenter>(context, attrs, defStyleAttr),
    MediaSourceView, CyberSurfaceListener, IPlayerCallback {
    /**
     * Created lazily by the p getter on first access; the p setter ignores assignments, so this
     * instance stays for the view's lifetime.
     */
    private var presenter: BDGLVideoPresenter? = null
    private val cyberGlSurfaceView: CyberGlSurfaceView
    private var playerImpl: IPlayer
    /**
     * Whole seconds of the current video, set in notifyPlayerPrepared; countdown starts from this
     * value.
     */
    private var playTime = 0
    /**
     * Kept within 0..1 by setVolume and applied only in doPlay after preparing, so a change
     * affects the next video, not the playing one.
     */
    private var volume = 0.0f
    //当前在播的视频
    private var curMediaInfo: MediaInfo? = null
    /**
     * True only from notifyPlayerPrepared until a pause, stop, finish or failure; while false,
     * playSourceInner may select the head.
     */
    private var hasStarted = false
    /**
     * The countdown coroutine; cancelled on pause, stop, finish, failure, release and before a new
     * countdown starts.
     */
    private var jobControler: Job? = null
    private var acquireJob: Job? = null
    private val render: GlRenderer

    init {
        cyberGlSurfaceView = CyberGlSurfaceView(context, attrs)
        playerImpl = PlayerProxy(PlayerProxy.PlayerType.TYPE_SYSTEM)
        volume = 0.1f
        Logger2.info(TAG, "BDGLVideoView init:$this")
        playerImpl.setIPlayerCallback(this)
        // Reading p here already creates the presenter, before the surface view is added.
        adSlotid?.let { p.setSlotid(it)  }
        addView(cyberGlSurfaceView)
        cyberGlSurfaceView.setCyberSurfaceListener(this)
        render=cyberGlSurfaceView.getRenderer()
    }

    @Synchronized
    internal fun playSourceInner(forcePlay: Boolean = false) {
        try {
            Logger2.info(
                TAG, "playSourceInner, forcePlay:" + forcePlay
                        + " isEmpty:" + mediaSources!!.isEmpty()
            )
            // When nothing is playing, the head becomes current and the presenter is told it is
            // ready; if hasStarted is true and the queue is non-empty, control falls through to
            // the skip log.
            if (!hasStarted && !mediaSources.isEmpty()) {
                curMediaInfo = mediaSources!!.get(0)
                p.notifyAdPrepared(curMediaInfo!!.adData)
                return
            }
            // An empty queue in auto mode triggers a fetch; when not auto, nothing happens.
            if (mediaSources.isEmpty() && isAuto) {
                Logger2.info(
                    TAG,
                    "playSourceInner: mediasources is empty, let's request ad"
                )
                p.loadAdAsync()
                return
            }
            Logger2.info(TAG, "mediaplayer is playing, skip...")
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message
            if (message != null) {
                Logger2.error(TAG, message)
            }
            // On an exception the player is stopped and the head removed, so the same item is not
            // selected again, and the failure carries that item's ids, or empty ids if removal
            // also failed.
            var mediainfo: MediaInfo? = null
            try {
                playerImpl.stop()
                mediainfo = mediaSources.removeAt(0)
            } catch (e2: Exception) {
                Logger2.error(TAG, e2.toString())
            }
            if (mediainfo != null) {
                p.notifyAdFailed(
                    RequestInfo(mediainfo.adData.requestId,  mediainfo.adData.searchKey,  mediainfo.adData.slotId),
                    -1,
                    ErrorMsg.msg(-1)
                )
            } else {
                p.notifyAdFailed(RequestInfo("", "", ""), -1, ErrorMsg.msg(-1))
            }
        }
    }

    override var p: MediaSourcePresenter
        get() {
            if (presenter == null) {
                presenter = BDGLVideoPresenter(this)
            }
            return presenter!!
        }
        set(s) {
        }

    override fun acquireMediaSource(mediaInfo: MediaInfo?, isNeedReset: Boolean) {
        // Switches to the main dispatcher so that queue changes and playback happen on the same
        // thread as the player callbacks.
        acquireJob = GlobalScope.launch(Dispatchers.Main) {
            // The job is kept so release() can cancel a pending acquisition.
            acquireSource(this@BDGLVideoView, isNeedReset, mediaInfo)
        }
    }



    /**
     * Returns null at once; the snapshot that reaches the callback is recycled without being
     * handed out, so captureMonitor also yields null.
     */
    fun capture(): Bitmap? {
        Logger2.verbose(TAG, "capture .........")
        render.takeSnapshot { it?.recycle() }
        return null
    }

    fun captureMonitor(): Bitmap? {
        val bmp = capture()
        Logger2.verbose(TAG, "take capture bitmap finish")
        return bmp
    }

    override fun captureMonitorAsync(listener: (Bitmap?) -> Unit) {
        // Unlike capture, the snapshot bitmap is passed to the caller's listener.
        render.takeSnapshot(listener)
    }

    override fun notifyPause() {
        try {
            if (hasStarted) {
                //pause
                Logger2.info(TAG, "notifyPause ...")
                // Pause stops the player instead of pausing it and reports -104 for the current
                // ad; the head stays queued, so notifyResume can select it again and playback
                // starts over.
                playerImpl.stop()
                if (curMediaInfo != null) {
                    curMediaInfo!!.adData?.let {
                        (p as BDGLVideoPresenter).reportPlayResult(-104, it)
                    }
                }
                hasStarted = false
            }
        } catch (e: Exception) {
            Logger2.error(TAG, e.toString())
        }
        if (jobControler != null) {
            jobControler!!.cancel()
            jobControler = null
        }
    }

    override fun notifyPlayerCompetition() {
        Logger2.info(TAG, "onAdFinish")
        if (jobControler != null) {
            jobControler!!.cancel()
        }
        // Finish counts only if the current item is still the head and playing. Example: queue [A,
        // B] with A finishing gives queue [B], then playSourceInner makes B current.
        if (!mediaSources.isEmpty() && curMediaInfo == mediaSources!!.get(0)  && hasStarted) {
            p.trackPlayProgress(0, playTime)
            val timeMediaInfo = mediaSources.removeAt(0)
            curMediaInfo = null
            hasStarted = false
            timeMediaInfo.adData.duration.let {
                p.notifyAdFinish(timeMediaInfo.adData)
            }
        }
        // Runs even when the finish was ignored, so an empty auto queue still leads to a new
        // fetch.
        playSourceInner(true)
    }

    override fun notifyPlayerFail(errorCode: Int) {
        var requestInfo = RequestInfo("", "", "")
        if (hasStarted) {
            p.trackPlayProgress(0, playTime)
        }
        // The head is dropped only if it is the current item; otherwise nothing is removed and the
        // failure is reported with empty ids.
        if (!mediaSources.isEmpty() && curMediaInfo == mediaSources!!.get(0)) {
            val errTimeMediaInfo = mediaSources.removeAt(
                0
            )
            if (curMediaInfo != null) {
                requestInfo =
                    RequestInfo(curMediaInfo!!.adData.requestId, curMediaInfo!!.adData.searchKey, curMediaInfo!!.adData.slotId)
            }
            Logger2.debug(TAG, "failed_mp4:" + errTimeMediaInfo?.adData?.url)
            curMediaInfo = null
        } else {
            Logger2.error(TAG, "how could it happen?, curMedia:$curMediaInfo, mediaSouces:${mediaSources.size}")
        }

        if (jobControler != null) {
            jobControler!!.cancel()
        }
        hasStarted = false
        p.notifyAdFailed(requestInfo, errorCode, "unknown")
        // Outside auto mode a failure does not advance to the next item.
        if (isAuto) {
            playSourceInner(true)
        }
    }



    override fun notifyPlayerPrepared() {
        Logger2.info(TAG, "Player.STATE_READY：" + curMediaInfo?.path)
        val duration = playerImpl.getDuration()
        Logger2.info(TAG, "playtime:$duration")
        // Divides the player duration by 1000, adds 0.5 and truncates with toInt; countdown uses
        // the result as its starting second.
        playTime = (duration / 1000 + 0.5f).toInt()
        playerImpl.start()
        hasStarted = true
        if (curMediaInfo != null && curMediaInfo!!.adData != null && curMediaInfo != null) {
            p.notifyAdStart(curMediaInfo!!.adData)
        }
        if (jobControler != null && jobControler!!.isActive) {
            jobControler!!.cancel()
        }
        // The previous countdown was cancelled just above, so one progress loop runs at a time;
        // the weak reference means a collected view turns its calls into no-ops.
        jobControler = GlobalScope.launch(dispatcher) {
            countdown(WeakReference(this@BDGLVideoView))
        }
    }

    override fun notifyResume() {
        Logger2.info(TAG, "notifyResume ...")
        hasStarted = false
        // hasLoadedAD limits the auto fetch on resume to once while the queue stays empty.
        if (isAuto && mediaSources.isEmpty() && !hasLoadedAD) {
            p.loadAdAsync()
            hasLoadedAD = true
        } else if (isAuto && curMediaInfo != null && curMediaInfo!!.adData != null) {
            playSourceInner(false)
        }
    }

    override fun onSurfaceReady(rendertype: Int): Boolean {
        Logger2.info(TAG, "onSurfaceReady: $this")
        // Each ready surface gives the player a newly created surface; setIPlayer does the same
        // for a replaced player.
        playerImpl.setSurface(cyberGlSurfaceView.createNewSurface())
        return false
    }

    fun onSnapShotComplete(width: Int, height: Int, data: Buffer) {

    }

    override fun onSurfaceFirstFrameDrawed(timeStampMs: Long) {

    }

    override fun play() {
        super.play()
        doPlay()
    }

    private fun doPlay() {
        Logger2.info(TAG, "start play...")
        if (curMediaInfo != null) {
            // Requires curMediaInfo set by playSourceInner; without it the ad fails with code -100
            // instead.
            playerImpl.preparing(curMediaInfo!!.path)
            Logger2.debug(
                TAG,
                "prepare finish:" + curMediaInfo!!.adData.url
            )
            playerImpl.setVolume(volume,
                volume
            )
        } else {
            p.notifyAdFailed(RequestInfo("", "", ""), -100, ErrorMsg.msg(-100))
        }
    }

    /**
     * Clears the queue first, then releases the renderer, cancels both jobs, stops the player if
     * it was playing and releases it; any exception is printed and the rest of the steps are
     * skipped.
     */
    override fun release() {
        super.release()
        try {
            Logger2.info(TAG, "release")
            mediaSources!!.clear()
            render.release()
            if (jobControler != null) {
                jobControler!!.cancel()
            }
            if (acquireJob != null) {
                acquireJob!!.cancel()
            }
            if (hasStarted) {
                playerImpl.stop()
            }
            playerImpl.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun setIPlayer(player: IPlayer) {
        // The previous player is neither stopped nor released here; the new one gets callbacks and
        // a fresh surface.
        playerImpl = player
        playerImpl.setIPlayerCallback(this)
        playerImpl.setSurface(cyberGlSurfaceView.createNewSurface())
    }

    fun setVolume(v: Float) {
        if (v > 1.0f) {
            volume = 1.0f
        } else if (v < 0.0f) {
            volume = 0.0f
        } else {
            volume = v
        }
    }

    override fun stop(force: Boolean) {
        playerImpl.stop()
        if (jobControler != null) {
            jobControler!!.cancel()
        }
        hasStarted = false
        // Only a forced stop removes the head; otherwise the item stays queued and can be selected
        // again.
        if (force && !mediaSources.isEmpty()) {
            mediaSources.removeAt(0)
            curMediaInfo = null
        }
    }

    internal companion object {
        const val TAG = "BDGLVideoView"

        // 每秒上报一次播放进度，剩余5秒时预取下一条广告
        suspend fun countdown(videoView: WeakReference<BDGLVideoView?>) {
            // playTime, isAuto and the queue size are read once at start, so later queue changes
            // do not alter the prefetch test; if the view is gone, nothing runs.
            val playDuration = videoView.get()?.playTime?:return
            val isAutoPlay = videoView.get()?.isAuto?:return
            val localSize = videoView.get()?.mediaSources?.size?:return
            var seconds = playDuration
            var hasRequested = false
            while (seconds >= 1) {
                videoView.get()?.p?.trackPlayProgress(seconds, playDuration)
                // localSize < 2 means at most the playing item is queued. Example: playDuration 15
                // reports 15 down to 1 and fetches once at second 5; with playDuration 3 the fetch
                // happens on the first tick.
                if (seconds <= 5 && !hasRequested && isAutoPlay && localSize < 2) {
                    Logger2.info(TAG, "还剩5秒，请求下次广告")
                    videoView.get()?.p?.loadAdAsync()
                    hasRequested = true
                }
                delay(1000)
                seconds--
            }
        }
    }
}
