/*
 * Events a player raises back: preparation done, playback failure with an error code, and
 * competition.
 */
package com.baidu.adsdk.interfaces

interface IPlayerCallback {
    /**
     * 准备完成通知
     */
    fun notifyPlayerPrepared()


    /**
     * 播放过程失败
     */
    fun notifyPlayerFail(errorCode: Int)

    /**
     * 通知播放竞争
     */
    fun notifyPlayerCompetition()
}
