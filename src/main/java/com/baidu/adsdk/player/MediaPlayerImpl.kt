/*
 * Implements the abstract player on the platform MediaPlayer. The hooks map to reset,
 * setDataSource plus prepareAsync, start and stop, and the MediaPlayer's prepared, completion and
 * error listeners feed events back into the inherited state machine. Failures from either side are
 * stored in errorCode before handleError is called, so the Error state's entry action can read the
 * code through getErrorCode. Display, surface, volume, duration and release pass straight to the
 * MediaPlayer without touching the state machine.
 */
package com.baidu.adsdk.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.baidu.common.log.Logger2
import java.io.File
import java.io.FileInputStream

/**
 * Title: MediaPlayerImpl
 */
class MediaPlayerImpl : AbstractPlayer() {
    private val mediaPlayer: MediaPlayer
    /**
     * Code for the latest failure; -1 until set, and doPrepare overwrites it with 0 on success.
     */
    private var errorCode = -1


    init {

        mediaPlayer = MediaPlayer()
        mediaPlayer.isLooping = false
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Keeps extra only when it is zero or negative and not Int.MIN_VALUE, so extra -1004 gives
        // -1004 while extra 1 gives -1. Returning true marks the error as handled, so the
        // MediaPlayer does not also call the completion listener.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            errorCode = if (extra <= 0 && extra != Integer.MIN_VALUE) {
                extra
            } else {
                -1
            }
            handleError()

            return@setOnErrorListener true
        }

        mediaPlayer.setOnCompletionListener { mp: MediaPlayer? ->
            Logger2.log(
                TAG,
                "mediaPlayer oncomplete"
            )
            Logger2.log(
                AbstractPlayer.TAG,
                "complete"
            )
            // From Playing this enters Complete; from Idle it is mapped to Error.
            stateMachine.dispatch(AbstractPlayer.PlayerEvent.OnComplete)
        }


        mediaPlayer.setOnPreparedListener { mp: MediaPlayer? ->
            Logger2.log(
                TAG,
                "mediaPlayer OnPrepared"
            )
            Logger2.log(
                AbstractPlayer.TAG,
                "prepared"
            )
            // Ends the asynchronous prepare started in doPrepare, moving Preparing to Prepared.
            stateMachine.dispatch(AbstractPlayer.PlayerEvent.OnPrepared)

        }

        Logger2.log(TAG, "MediaPlayerImplement init finish")
    }

    override fun doReset() {
        mediaPlayer.reset()
    }

    override fun onPrepared() {
        Logger2.log(TAG, "onPrepared come up!!")
    }

    /**
     * Codes: 0 success, -201 missing file, -202 invalid descriptor on releases before KitKat, -203
     * any thrown exception. The finally block stores the code even after an exception, and a
     * non-zero code raises OnError from Preparing, which resets the player and reports the code.
     */
    override fun doPrepare() {
        var code = 0
        try {
            val file = File(path)
            if (!file.exists()) {
                code = -201
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    val fis = FileInputStream(path)
                    if (!fis.fd.valid()) {
                        code = -202
                    } else {
                        mediaPlayer.setDataSource(fis.fd)
                        try {
                            // The platform allows closing the descriptor once setDataSource has
                            // returned.
                            fis.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Logger2.log(TAG, "mediaPlayer prepareAsync")
                        mediaPlayer.prepareAsync()
                    }
                } else {
                    mediaPlayer.setDataSource(path)
                    Logger2.log(TAG, "mediaPlayer prepareAsync")
                    mediaPlayer.prepareAsync()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            code = -203
        } finally {
            errorCode = code
        }
        if (code != 0) {
            handleError()
        }
    }

    /**
     * Runs inside the Playing entry action, after the state is already Playing, so a failure here
     * moves Playing to Error with code -204.
     */
    override fun doStart() {
        try {
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()

            errorCode = -204
            handleError()
        }
    }

    override fun onComplete() {
        Logger2.log(TAG, "onComplete come up!!")
    }

    override fun getDuration(): Long {
        return mediaPlayer.duration.toLong()
    }

    /**
     * Runs on entering Stop; a failure gives -205 and moves Stop to Error, after which the OnReset
     * sent by stop() finds Idle and is ignored.
     */
    override fun doStop() {
        try {
            mediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()

            errorCode = -205
            handleError()
        }
    }

    override fun getErrorCode(): Int {
        Logger2.log(TAG, "onError come up!!!")
        return errorCode
    }

    /**
     * Not routed through the state machine, so the machine's state is left unchanged.
     */
    override fun release() {
        mediaPlayer.release()
    }

    override fun setDisplay(sh: SurfaceHolder) {
        mediaPlayer.setDisplay(sh)
    }

    override fun setSurface(surface: Surface?) {
        mediaPlayer.setSurface(surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer.setVolume(leftVolume, rightVolume)
    }

    companion object {
        private const val TAG = "MediaPlayerImplement"
    }
}
