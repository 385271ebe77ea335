// Stand-in for the outside ad service that ModelManager loads by name (com.baidu.libtianjiadsdk.a.a).
package com.baidu.libtianjiadsdk.a

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.billing.BillCreateTask
import app.billing.ThirdMonitorTask
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.model.interfaces.AdType
import com.baidu.adsdk.model.interfaces.IADModel
import com.baidu.adsdk.model.interfaces.IBill
import com.baidu.adsdk.model.interfaces.IBillResult
import com.baidu.adsdk.model.interfaces.IModelManager
import com.baidu.adsdk.model.interfaces.IRequestResult
import com.baidu.adsdk.model.interfaces.RequestInfo
import com.baidu.adsdk.model.interfaces.SdkContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.security.MessageDigest
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Serves as ads the media files listed in the app's meta-data TIANJI_AD_MEDIA (URLs, comma
 * separated; the image model takes the image files, the video model the videos, in turn). Each
 * answer is built from the file fetched at request time (its md5, its Expires time); win notices
 * and third-party monitors go to TIANJI_AD_NOTICE when set. Bills run the app's billing tasks.
 */
class a : IModelManager {
    private val image = Model("image/", AdType.IMAGE)
    private val video = Model("video/", AdType.VIDEO)

    override fun init(sdkContext: SdkContext) {
        image.init(sdkContext.getApplication(), sdkContext)
        video.init(sdkContext.getApplication(), sdkContext)
    }

    override fun getVideoModel(): IADModel = video

    override fun getImageModel(): IADModel = image

    /** One ad service per process: a repeated SDK start does not add a second copy to the rotation. */
    override fun equals(other: Any?) = other is a

    override fun hashCode() = a::class.hashCode()

    private class Model(private val mime: String, private val type: Int) : IADModel {
        private lateinit var context: Context
        private val turn = AtomicInteger()

        override fun init(context: Context, sdkContext: SdkContext) {
            this.context = context
        }

        override fun requestAd(requestId: String, slotId: String, request: IRequestResult) {
            GlobalScope.launch(Dispatchers.IO) {
                val answer = answer(requestId, slotId)
                Handler(Looper.getMainLooper()).post {
                    if (answer is AdData) request.onRequestSuccess(answer)
                    else request.onRequestFailed(answer as Int, RequestInfo(requestId, "", slotId, type = type))
                }
            }
        }

        /** The ad for this request, or the failure code (404 when the setting lists no such media). */
        private fun answer(requestId: String, slotId: String): Any {
            val media = setting("TIANJI_AD_MEDIA")
                .filter { URLConnection.guessContentTypeFromName(URL(it).path)?.startsWith(mime) == true }
            if (media.isEmpty()) return HttpURLConnection.HTTP_NOT_FOUND
            val url = media[Math.floorMod(turn.getAndIncrement(), media.size)]
            return try {
                val conn = URL(url).openConnection() as HttpURLConnection
                if (conn.responseCode != HttpURLConnection.HTTP_OK) return conn.responseCode
                val digest = MessageDigest.getInstance("MD5")
                conn.inputStream.use { input ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        digest.update(buf, 0, n)
                    }
                }
                val md5 = digest.digest().joinToString("") { "%02x".format(it) }
                val notice = setting("TIANJI_AD_NOTICE").firstOrNull()
                val query = "search_key=$md5&request_id=$requestId&slot_id=$slotId"
                AdData(url, type, 0, md5, md5, requestId, slotId, conn.expiration,
                    listOfNotNull(notice?.let { "$it?event=monitor&$query" }),
                    listOfNotNull(notice?.let { "$it?event=win&$query" }), this)
            } catch (e: java.io.IOException) {
                -1
            }
        }

        private fun setting(key: String): List<String> {
            val meta = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            return meta?.getString(key).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }

        /** The bill sends the ad's third-party monitors, then its win notices, which decide the result. */
        override fun createBill(adData: AdData): IBill = object : IBill {
            override fun calculateCost(adData: AdData, billResult: IBillResult) {
                GlobalScope.launch(Dispatchers.IO) {
                    ThirdMonitorTask(adData.thirdMonitorUrls.orEmpty(), LinkedList()).execute()
                    BillCreateTask(adData, LinkedList(), billResult).execute()
                }
            }
        }
    }
}
