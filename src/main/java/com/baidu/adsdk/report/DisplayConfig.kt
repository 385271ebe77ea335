/*
 * Collects screen, memory, storage and network figures about the device into one singleton whose
 * properties other code reads after init has run. init starts ApiStarter and ConfigLoader before
 * it reads from them, then fills each property in turn. screenSize is only filled while it is
 * still null, so a value assigned earlier is kept. manufacturer and model come from Build when the
 * object is first loaded.
 */
package com.baidu.adsdk.report

import android.content.Context
import android.graphics.PointF
import android.os.Build
import com.baidu.adsdk.common.ApiStarter
import com.baidu.adsdk.common.ConfigLoader
import com.baidu.adsdk.common.SystemInfo

object DisplayConfig {
    private var initialized = false
    var screenSize: PointF? = null
    lateinit var resolution: String
        private set
    var ram = 0f
    private set
    var netType = 0
        private set
    var rom = 0f
    private set
    var romRest = 0f
    private set
    var aio = false

    fun init(context: Context) {
        if (initialized) {
            return
        }
        ApiStarter.initialize(context)
        ConfigLoader.init(context)
        if (null == screenSize) {
            screenSize = PointF(ApiStarter.getScreenWidth().toFloat(), ApiStarter.getScreenHeight().toFloat())
        }
        resolution = ApiStarter.displayWidth.toString() + "*" + ApiStarter.displayHeight
        // Two divisions by 1024 scale the value down by 1048576, so 3221225472 becomes 3072.0; rom
        // and romRest are scaled the same way.
        ram = SystemInfo.totalMemory(context) / 1024 / 1024f
        rom = SystemInfo.totalStorage() / 1024 / 1024f
        romRest = SystemInfo.availableStorage() / 1024 / 1024f
        // Map the connection type code to the value sent as net_type
        netType = (when (ConfigLoader.networkType()) {
            ConfigLoader.TYPE_ETHERNET -> 1
            ConfigLoader.TYPE_WIFI -> 2
            ConfigLoader.TYPE_MOBILE -> 3
            // when takes the first branch that matches, so if a ConfigLoader constant equals 2 or
            // 3, that constant's branch wins over these literal codes.
            2 -> 4
            3 -> 5
            else -> 6
        })
    }

    val manufacturer: String = Build.MANUFACTURER

    val model: String = Build.MODEL
}
