/*
 * Runs a throttled plugin update check: at most one query every 30 minutes, tracked by a timestamp
 * in PrefsCache. A 200 response with a non-empty body is handed to
 * PluginQueryStrategy.downloadUpdates. It implements () -> Unit, so it can be passed wherever a
 * plain function is expected.
 */
package com.baidu.adsdk.plugin

import android.content.Context
import com.baidu.adsdk.common.PrefsCache
import com.baidu.common.log.Logger2

internal class QueryPluginsTask(
    private val context: Context,
    private val channel: String
) : () -> Unit {

    override fun invoke() {
        try {
            val lastQueryTime =
                (PrefsCache.getKeyValue(PrefsCache.CacheKey.QUERY_SDK_PLUGIN_TIME, 0L) as Number).toLong()
            // Zero means no earlier query. A clock set backwards makes timeDiff negative, which
            // also returns early.
            if (lastQueryTime != 0L) {
                val timeDiff = System.currentTimeMillis() - lastQueryTime
                if (timeDiff < 30 * 60 * 1000) { // 30分钟之内不会重新拉取插件
                    Logger2.i(
                        "QueryPluginStrategy",
                        "re query plugin in 30 minutes, just return"
                    )
                    return
                }
            }
            // The time is saved before querying, so a failed query also blocks retries for 30
            // minutes.
            PrefsCache.putKeyLong(
                PrefsCache.CacheKey.QUERY_SDK_PLUGIN_TIME,
                System.currentTimeMillis()
            )
            val response = PluginQueryStrategy.queryOtaPlugins(context, channel)
            val json = String(response.body)
            if (response.responseCode == 200 && json.isNotEmpty()) {
                PluginQueryStrategy.downloadUpdates(context, json)
            } else {
                Logger2.e(
                    "QueryPluginStrategy",
                    "code :${response.responseCode} queryOtaPlugins failed!!"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
