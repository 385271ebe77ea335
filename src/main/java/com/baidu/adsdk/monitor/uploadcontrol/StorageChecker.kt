/*
 * Compares available storage, divided by 1024 twice, against SpaceThreshold to decide whether
 * another zip may be saved.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.SystemInfo

object StorageChecker {
    @JvmStatic
    fun checkFreeSpace() {
        val freeSpace= SystemInfo.availableStorage() / 1024 / 1024
        Logger2.i("PlayerMonitors", "freeSpace is $freeSpace")
        // Below 700, the threshold drops from 500 to 300.
        if(freeSpace<700){
            SpaceThreshold.reduceThreshold()
        }
    }

    @JvmStatic
    fun cannotSaveZip(): Boolean {
        val threshold=SpaceThreshold.getThreshold()
        val freeSpace= SystemInfo.availableStorage() / 1024 / 1024
        // A true result means too little space: with a threshold of 500 and 480 free, saving is
        // refused.
        val res = threshold > freeSpace
        if(res){
            Logger2.e("PlayerMonitors", "can not save oil zip!!")
        }
        return res
    }
}
