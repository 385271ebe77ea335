package com.baidu.adsdk.model.interfaces

/**
 * Playback events for one ad, set on AdData through setAdStateListener.
 */
interface IAdStateListener {
    /**
     * 广告播放完成
     * @param adData see [AdData]
     */
    fun onFinish(adData: AdData)

    /**
     * 广告播放开始
     * @param adData see [AdData]
     */
    fun onStart(adData: AdData)

    /**
     * 广告被点击
     * @param adData see [AdData]
     */
    fun onClick(adData: AdData)
}
