/*
 * Mutable play timing, where both dates default to the moment of construction.
 */
package com.baidu.adsdk.model.interfaces

import java.io.Serializable
import java.util.Date

class MonitorTime:Serializable{
    var playTime :Long= 0//播放时长
    var startPlayTime :Date= Date()
    var endPlayTime :Date= Date()
}
