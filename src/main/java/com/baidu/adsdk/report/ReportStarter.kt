/*
 * Sends a device-information report from a background coroutine at most once per day of the month.
 * It compares today's day number with the one stored in PrefsCache, fills DisplayConfig, and
 * builds a map of string fields from its properties. It hands the map to Reporter and only then
 * stores the day, so if the report call throws, the day is not stored and the next start tries
 * again.
 */
package com.baidu.adsdk.report

import android.content.Context
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.PrefsCache
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.HashMap

object ReportStarter {
    fun start(context: Context) {
        GlobalScope.launch {
            // The default of 0 matches no DAY_OF_MONTH value, since those run from 1 to 31, so the
            // first run always reports.
            val lastDay: Int = PrefsCache.getKeyValue(PrefsCache.CacheKey.DEVICEINFO_REPORT_LAST_DAY, 0)
            val day: Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            // Device info is reported at most once per day of the month
            if (day != lastDay) {
                // This must run before the fields below are read, because resolution is lateinit
                // and the other figures stay 0 until init fills them.
                DisplayConfig.init(context)
                Logger2.log("Reporter", "today need report")
                val extData: MutableMap<String, String> = HashMap()
                extData["os"] = "android"
                extData["vendor"] = DisplayConfig.manufacturer
                // A width of 1080 gives "1080.00", and a null screenSize gives "null*null"; format
                // uses the default locale, so the decimal separator may be a comma.
                extData["screen_size"] = "%.2f".format(DisplayConfig.screenSize?.x) + "*" + "%.2f".format(DisplayConfig.screenSize?.y)
                extData["resolution"] = DisplayConfig.resolution
                extData["ram"] = "%.2f".format(DisplayConfig.ram)
                extData["aio"] = DisplayConfig.aio.toString()
                extData["net_type"] = DisplayConfig.netType.toString()
                extData["rom"] = "%.2f".format(DisplayConfig.rom)
                extData["rom_rest"] = "%.2f".format(DisplayConfig.romRest)
                Reporter.report(3002, false, 0, extData)
                PrefsCache.putKeyInt(PrefsCache.CacheKey.DEVICEINFO_REPORT_LAST_DAY, day)
            }
        }
    }
}
