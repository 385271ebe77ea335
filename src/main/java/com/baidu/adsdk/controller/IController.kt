package com.baidu.adsdk.controller

import android.graphics.Bitmap
import android.view.View
import com.baidu.adsdk.interfaces.IAdListener
import com.baidu.adsdk.interfaces.IPlayer
import com.baidu.adsdk.model.interfaces.IMonitorCallback
import com.baidu.adsdk.model.interfaces.IPreLoadAdProgress
import java.io.File

/**
 * 广告控制器
 */
interface IController {
    /**
     * 缺省数据请求,并返回广告view的创建
     */
    fun loadAdAsync()

    /**
     * set slotId
     */
    fun setSlotid(slotId: String)

    /**
     * 停止广告播放
     */
    fun stopAd(cancel: Boolean)

    /**
     * 释放广告
     */
    fun releaseAd()

    /**
     * show Ad
     */
    fun showAd()

    /**
     * Passing true keeps the device screen awake while the ad plays; false releases that request.
     */
    fun keepScreenOn(screenOn: Boolean)

    /**
     * 设置音量
     */
    fun setVolume(volume: Float)

    /**
     * 截取控制器视窗内的当前帧图片
     */
    fun captureAsync(callback: Function1<Bitmap?, Unit>)

    /**
     * 预加载多个广告
     */
    fun preLoadMoreAds(maxReqNum: Int, needPreLoadNum: Int, preLoadAdProgress: IPreLoadAdProgress)

    /**
     * Get prepared ad counts.
     */
    fun getPreparedAdCounts(): Int

    /**
     * A interface to play local media and download ad asynchronous
     */
    fun playLocalMedia(originFile: File, remoteUrl: String, remoteMd5: String, maxRate: Float, completeTime: Int)

    /**
     * addAdListener
     */
    fun addAdListener(adListener: IAdListener)

    /**
     * removeAdListener
     */
    fun removeAdListener(adListener: IAdListener)

    /**
     * setMonitorCallback
     */
    fun setMonitorCallback(monitorCallback: IMonitorCallback)

    /**
     * get AdView
     */
    fun getAdView(): View?

    /**
     * set player
     */
    fun setIPlayer(iPlayer: IPlayer?)
}
