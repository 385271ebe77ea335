/*
 * Counts pipeline events (ad requests, successes, downloads, playback, billing) per numeric
 * command id while enabled, and logs a summary of every count plus two success ratios whenever a
 * billing result is tracked. Counts live in a concurrent map keyed by the constants below, and
 * nothing is recorded until setEnable(true) is called.
 */
package com.baidu.adsdk.model

import com.baidu.common.log.Logger2
import java.util.concurrent.ConcurrentHashMap

object DataChainRecorder {
    private const val TAG = "DataChainRecorder"
    /**
     * 记录广告总的请求次数
     */
    const val REQ_AD = 3003
    /**
     * 正确返回广告的次数统计
     */
    const val REQ_AD_SUC = 3004

    /**
     *  广告下载开始
     */
    const val DOWNLOAD_AD_BEGIN = 3005

    /**
     * 广告下载成功
     */
    const val DOWNLOAD_AD_SUC = 3006

    /**
     * 广告开始播放
     */
    const val PLAY_AD_START = 3007
    /**
     * 广告播放完成
     */
    const val PLAY_AD_FINISH = 3008
    /**
     *  广告播放异常
     */
    const val PLAY_AD_FAILED = 30081

    /**
     * 广告停止播放
     */
    const val STOP_AD = 30000
    /**
     * 调用计费
     */
    const val GET_BILL_START = 30310
    /**
     * 计费成功
     */
    const val GET_BILL_SUC = 30311
    /**
     * 计费失败
     */
    const val GET_BILL_FAILED = 30312
    /**
     * Off by default; while false, track returns at once and the map stays untouched.
     */
    private var isLogOn = false;
    private val map = ConcurrentHashMap<Int, Int>()
    fun track(cmdid:Int){
        if (!isLogOn){
            return;
        }
        // A missing id starts from 0, so the first track of an id stores 1 and no stored count is
        // ever 0.
        var cnt = map[cmdid]
        if (cnt == null) cnt = 0
        map[cmdid] = cnt+1
        // Each billing outcome, success or failure, triggers the full summary log.
        if (cmdid == GET_BILL_SUC ||
            cmdid == GET_BILL_FAILED
        ){
            print()
        }
    }
    fun print(){
        // Ids never tracked print as null rather than 0.
        Logger2.info(TAG,"请求广告: ${map[REQ_AD]} 次")
        Logger2.info(TAG,"成功返回广告了: ${map[REQ_AD_SUC]} 次")
        Logger2.info(TAG,"下载广告的次数: ${map[DOWNLOAD_AD_BEGIN]} 次")
        Logger2.info(TAG,"下载成功的次数: ${map[DOWNLOAD_AD_SUC]} 次")
        Logger2.info(TAG,"广告开始播放: ${map[PLAY_AD_START]} 次")
        Logger2.info(TAG,"广告停止播放: ${map[STOP_AD]} 次")
        Logger2.info(TAG,"广告成功播放完毕: ${map[PLAY_AD_FINISH]} 次")
        Logger2.info(TAG,"广告播放异常: ${map[PLAY_AD_FAILED]} 次")
        Logger2.info(TAG,"调用计费串次数: ${map[GET_BILL_START]} 次")
        Logger2.info(TAG,"计费串失败次数: ${map[GET_BILL_FAILED]} 次")
        Logger2.info(TAG,"计费串成功次数: ${map[GET_BILL_SUC]} 次")
        // Play rate over successful requests, e.g. 7 finishes over 10 successes logs 0.7; skipped
        // until a success is counted, so no division by zero.
        map[REQ_AD_SUC]?.let { successCount ->
            val rate = (map[PLAY_AD_FINISH]?:0).toFloat() / successCount.toFloat() ;
            Logger2.info(TAG,"广告播放成功率: $rate")
        }
        // Billing rate over finished plays, e.g. 4 bill successes over 8 finishes logs 0.5; a
        // missing success count is read as 0.
        map[PLAY_AD_FINISH]?.let { finishCount ->
            val rate = (map[GET_BILL_SUC]?:0).toFloat() / finishCount.toFloat() ;
            Logger2.info(TAG,"计费成功率: $rate")
        }

    }

    fun setEnable(b: Boolean) {
        isLogOn = b;
    }
}
