/*
 * Free-space threshold for saving zips starts at 500 and is lowered once to 300.
 */
package com.baidu.adsdk.monitor.uploadcontrol

object SpaceThreshold {

    private var threshold = 500

    @JvmStatic
    fun getThreshold():Int{
        return threshold
    }

    @JvmStatic
    fun reduceThreshold(){
        threshold = 300
    }
}
