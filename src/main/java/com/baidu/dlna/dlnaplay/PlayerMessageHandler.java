/*
 * Message callback that drives the player screen by message code: 1 starts an ad with a
 * five-second countdown, 2 ends the ad and reveals the video player, 3 handles an ad-load timeout
 * and 4 reacts to a player state change. It reads and writes fields it shares with
 * CustomPlayerActivity (state, playbackState, playWhenReady, adCountdown, videoStartTime), so the
 * activity must set those fields before it sends the message. It returns false, so the Handler's
 * own handleMessage also runs.
 */
package com.baidu.dlna.dlnaplay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.common.log.Logger2;
import com.baidu.dlna.R;
import com.google.android.exoplayer2.Player;

import app.report2.Reporter2;

/**
 * 回调主线程处理，处理播放状态
 *
 */
class PlayerMessageHandler implements Handler.Callback {

    final CustomPlayerActivity activity;

    PlayerMessageHandler(CustomPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 开始广告播放
                activity.hideLoading();
                activity.playerView.setVisibility(View.INVISIBLE);
                activity.setVideoViewVisible(true);
                // The count is reset to 5 on every ad start, and the label shows 广告 5 until
                // countdownRunnable first runs 1000 ms later.
                activity.adCountdown = 5;
                activity.countdownView.setText("广告 " + activity.adCountdown);
                activity.handler.postDelayed(activity.countdownRunnable, 1000L);
                break;
            case 2: // 隐藏广告，显示播放器
                activity.setVideoViewVisible(false);
                activity.playerView.setVisibility(View.VISIBLE);
                activity.handleAdFinished();
                // The false flag marks a normal ad finish; the timeout path in case 3 reports true
                // instead.
                Reporter2.getInstance().reportOnContent(activity.mediaType, false);
                break;
            case 3: // 广告加载超时
                // Position polling through PositionPollRunnable starts 200 ms later, and only if
                // the player is already ready.
                if (activity.playbackState == Player.STATE_READY) {
                    activity.handler.postDelayed(new PositionPollRunnable(this), 200L);
                }
                activity.playerView.setVisibility(View.VISIBLE);
                activity.handleAdFinished();
                Reporter2.getInstance().reportOnContent(activity.mediaType, true);
                break;
            case 4: // 播放器状态改变
                switch (activity.playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_BUFFERING:
                        // The spinner is shown only for content buffering, never while an ad is
                        // loading or playing, and only if it is not already visible.
                        if (activity.state != CustomPlayerActivity.PlaybackState.LOADING_AD &&
                                activity.state != CustomPlayerActivity.PlaybackState.PLAYING_AD &&
                                activity.loadingView.getVisibility() == View.INVISIBLE) {
                            activity.showLoading();
                        }
                        break;
                    case Player.STATE_READY:
                        if (activity.state == CustomPlayerActivity.PlaybackState.PLAYING_VIDEO) {
                            // 播放视频时才显示
                            activity.findViewById(R.id.iv_video_pause).setVisibility(activity.playWhenReady ? View.INVISIBLE : View.VISIBLE);
                        }
                        if (activity.videoStartTime == 0 && activity.playWhenReady) {
                            // 一次播放只记录初次播放的时间
                            activity.videoStartTime = System.currentTimeMillis();
                        }
                        // Outside the ad phases a ready player means content is showing, so any
                        // loading spinner is hidden.
                        if (activity.state != CustomPlayerActivity.PlaybackState.LOADING_AD &&
                                activity.state != CustomPlayerActivity.PlaybackState.PLAYING_AD) {
                            Logger2.log("dlna_CustomPlayerActivity", "ad is not loading or showing");
                            if (activity.loadingView.getVisibility() == View.VISIBLE) {
                                activity.hideLoading();
                            }
                        }
                        break;
                    case Player.STATE_ENDED:
                        if (activity.playbackState == Player.STATE_ENDED) { // 视频播放结束退出
                            Logger2.log("dlna_CustomPlayerActivity", "STATE_ENDED");
                            // reportPlayback gets 0 on natural completion, before the activity
                            // finishes.
                            activity.reportPlayback(0);
                            activity.finish();
                        }
                        break;
                    default:
                        Logger2.log("dlna_CustomPlayerActivity", "STATE_IDLE");
                        break;
                }
                break;
        }
        return false;
    }
}
