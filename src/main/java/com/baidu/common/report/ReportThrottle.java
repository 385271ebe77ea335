/*
 * Rate-limits reports per plugin using a day stamp and a counter. Both are kept in a
 * SharedPreferences file named after the plugin, so each plugin has its own daily quota.
 */
package com.baidu.common.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.common.log.Logger2;

import java.util.Calendar;

public class ReportThrottle {
    private static String logTag = "a";

    /**
     * Allows at most 10 reports per day for the given plugin.
     */
    public static boolean shouldReport(Context context, String pluginName) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(pluginName, 0);
        // The year and the day of the year together name the calendar day.
        Calendar now = Calendar.getInstance();
        int nowDay = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        int lastReportDay = sharedPreferences.getInt("last_report_day", 0);
        // A new day, or a first run where the default 0 never matches, resets the counter to 1 and
        // allows the report.
        if (nowDay != lastReportDay) {
            Logger2.debug(logTag, "it's a fresh day,need report for this plugin:" + pluginName);
            sharedPreferences.edit().putInt("last_report_day", nowDay).putInt("has_reported_times", 1).apply();

            return true;
        }
        //如果当天已经上报够了
        int hasReportedTimesToday = sharedPreferences.getInt("has_reported_times", 0);
        // Example: the first call of the day stores 1, calls two to ten raise it to 10, and the
        // eleventh and later calls return false without changing the count.
        if (hasReportedTimesToday >= 10) {
            Logger2.debug(logTag, "today has reported more than 10 times for this plugin:" + pluginName);
            return false;
        }
        int newTimes = hasReportedTimesToday + 1;

        sharedPreferences.edit().putInt("has_reported_times", newTimes).apply();
        return true;
    }
}
