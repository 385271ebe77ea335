/*
 * Checks a remote service for newer plugin packages and downloads them. initialize stores the
 * context and channel, and on its first call with a non-null context hands QueryPluginsTask to the
 * scheduler with zero delay and a one-hour period. queryOtaPlugins sends the device and version
 * details. downloadUpdates parses a response and skips entries that are fused or not newer than
 * the installed SDK or plugin. It reports the rest and loads them on a background coroutine.
 * verifyPluginApk checks a downloaded file by MD5 and then by declared version.
 */
package com.baidu.adsdk.plugin

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.DeviceInfo
import com.baidu.adsdk.common.delete
import com.baidu.adsdk.common.HttpClient
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.OsVersionInfo
import com.baidu.adsdk.common.PrefsCache
import com.baidu.adsdk.common.ScheduledScope
import com.baidu.adsdk.common.SdkVersion
import com.baidu.adsdk.download.AdTaskResultHolder
import com.baidu.adsdk.report.Reporter
import com.baidu.adsdk.saferequest.ErrorMsg
import com.baidu.adsdk.saferequest.HttpResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
object PluginQueryStrategy {
    /**
     * Set only after a non-null context arrives, so a call with a null context does not block a
     * later real initialization.
     */
    @Volatile
    private var initialized: Boolean = false
    private var channel: String? = null
    @SuppressLint("StaticFieldLeak")
    lateinit var ctx: Context
    private val scheduler = ScheduledScope()
    val installCallback: (AdTaskResultHolder.Response) -> Unit = PluginDownloadCallback

    fun downloadUpdates(ctx: Context, content: String) {
        val downloadList = mutableListOf<OtaPluginData>()
        // A response that fails to parse gives an empty list and ends the method here.
        val parseOtaPlugins = parseOtaPlugins(content);
        if (parseOtaPlugins.isEmpty()) {
            Logger2.error("QueryPluginStrategy","parseotaPlugins is Empty!!");
            return;
        }

        //设置最新版本
        var newestVersion = AppInfo.sdkVersion
        val latestPlugin = PluginDirUtils.getLatestPlugin(ctx)
        latestPlugin?.let {
            if (it.version > SdkVersion(newestVersion)) {
                newestVersion = it.version.toString()
            }
        }
        Logger2.info("QueryPluginStrategy","newestVersion is $newestVersion");
        val newestSdkVersion = SdkVersion(newestVersion)
        for (data in parseOtaPlugins) {
            val pluginSdkVersion = SdkVersion(data.version)
            //判断是否被熔断
            val packageManager = ctx.packageManager
            val appInfo: ApplicationInfo? = packageManager?.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            // A missing meta-data bundle or key gives an empty string, so an absent value is
            // compared as empty.
            val sdkVersion = appInfo?.metaData?.getString("AD_SDK_VERSION", "") ?: ""
            val hostVersion = DownloadFuseUtils.getHostVersion(ctx)
            val lastSdkVersion = PrefsCache.getString("LAST_SDK_VERSION")
            val lastHostVersion = PrefsCache.getString("LAST_HOST_VERSION")
            Log.d("DownloadFuseUtils", "sdk : $sdkVersion , hostVersion : $hostVersion")
            Log.d("DownloadFuseUtils", "lastsdk : $lastSdkVersion , lastTvVersion : $lastHostVersion")
            //SDK或宿主版本变化后重置熔断
            if (lastSdkVersion != sdkVersion || lastHostVersion != hostVersion) {
                Log.d("DownloadFuseUtils", "reset plugin download fuse.")
                PrefsCache.putString("LAST_SDK_VERSION", sdkVersion)
                PrefsCache.putString("LAST_HOST_VERSION", hostVersion)
                DownloadFuseUtils.needReset = true
            }
            if (DownloadFuseUtils.needReset) {
                // Fuse keys join name and version with a plus, so each plugin version has its own
                // fuse; e.g. core and 2.0 give core+2.0.
                DownloadFuseUtils.resetFuse("${data.name}+${data.version}")
            }
            // The fuse check comes before the version check, so a fused entry is reported even
            // when it is not newer.
            val isDownloadDeny = !DownloadFuseUtils.isDownloadAllowed("${data.name}+${data.version}")
            if(isDownloadDeny){
                Reporter.report(3021,false,0,"detail",Reporter.joinPair(data.name,data.version))
                Logger2.error("QueryPluginStrategy","${data.name}+${data.version} is fused!!!")
                continue
            }
            // Only strictly newer entries are queued; an entry equal to the baseline is logged as
            // dropped.
            if (pluginSdkVersion > newestSdkVersion) {
                downloadList.add(data)
                Logger2.info("QueryPluginStrategy","download add $data")
            } else {
                Logger2.info("QueryPluginStrategy","download delete $data")
            }
        }

        if (downloadList.isEmpty()) {
            Logger2.info("QueryPluginStrategy","downLoadPluginInfo is empty")
            return
        }
        // Reporting runs synchronously before loading starts; loading runs on GlobalScope's
        // default dispatcher, so the caller is not blocked.
        Reporter.reportRequests(downloadList)

        GlobalScope.launch {
            loadPlugins(downloadList, ctx)
        }
    }

    fun verifyPluginApk(dstFile: String, item: OtaPluginData): Boolean {
        // The hash check runs first, so a file with a wrong MD5 never reaches the package parse or
        // the directory deletion in matchPluginVersion.
        if (!matchPluginMd5(dstFile, item)) {
            Logger2.error("QueryPluginStrategy","md5 of downloaded apk does not match json md5")
            return false
        }
        return matchPluginVersion(dstFile, item)
    }

    private fun matchPluginMd5(dstFile: String, item: OtaPluginData): Boolean {
        try {
            val digest = MessageDigest.getInstance("MD5")
            // Reads the file in 8 KB chunks, so it is hashed without being loaded whole.
            File(dstFile).inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // Each byte becomes two lowercase hex digits, and the comparison ignores case, so an
            // uppercase md5 in the JSON still matches.
            val actual = digest.digest().joinToString("") { "%02x".format(it) }
            return actual.equals(item.md5, ignoreCase = true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    private fun matchPluginVersion(dstFile: String, item: OtaPluginData): Boolean {
        try {
            val packageManager = ctx.packageManager
            // Parses the archive without installing it; null means the file cannot be read as a
            // package.
            val packageInfo = packageManager.getPackageArchiveInfo(dstFile, PackageManager.GET_ACTIVITIES)
            if (packageInfo == null) {
                Logger2.error("QueryPluginStrategy","packageInfo is null so that can not match between json md5 and apk md5.")
                return false
            }

            // A package without a versionName is compared as an empty version string.
            val downloadRealVersion = SdkVersion(packageInfo.versionName ?: "")
            val jsonVersion = SdkVersion(item.version)

            Logger2.info("QueryPluginStrategy","jsonVersion :$jsonVersion , downloadRealVersion : $downloadRealVersion")
            if (downloadRealVersion == jsonVersion) {
                return true
            }

            Logger2.warn("QueryPluginStrategy","download version incorrect")
            // On a version mismatch, the whole directory for the JSON version is deleted, and the
            // result is still false.
            val pluginPath = PluginDirUtils.getPluginPath(ctx, SdkVersion(item.version))
            val pluginDir = File(pluginPath)
            Logger2.debug("QueryPluginStrategy","pluginDir $pluginDir")
            delete(pluginDir.path)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    fun initialize(ctx: Context?, channel: String) {
        // The channel is stored even when ctx is null and the call returns early.
        this.channel = channel
        if(ctx == null){
            Logger2.error("QueryPluginStrategy","ctx in QueryPluginStrategy is null!!!Please check!!!");
            return
        }
        this.ctx = ctx

        // Later calls only refresh ctx and channel; the task created on the first call keeps the
        // channel it was given.
        if(initialized){
            Logger2.info("QueryPluginStrategy","QueryPluginStrategy has already inited!!");
            return;
        }
        initialized = true

        val task = QueryPluginsTask(ctx, channel);
        scheduler.schedule(task, 0, 1, TimeUnit.HOURS)
    }

    private fun parseOtaPlugins(content: String): List<OtaPluginData> {
        Logger2.info("QueryPluginStrategy","parseOtaPlugins, result :$content")
        val plugins = mutableListOf<OtaPluginData>()
        try {
            val result = JSONObject(content)
            // The data field is read as text and parsed as an array. Android's getString coerces a
            // non-string value to text, so data may be a JSON array or a string holding one.
            val dataArray = JSONArray(result.getString("data"))
            for (i in 0 until dataArray.length()) {
                val data = dataArray.getJSONObject(i)
                val name = data.getString("name")
                val version = data.getString("version")
                val url = data.getString("url")
                val md5 = data.getString("md5")
                // A missing key makes getString throw, which ends the parse and keeps the entries
                // already added; a blank value skips only its own entry.
                if (name.isNullOrBlank() || version.isNullOrBlank() || url.isNullOrBlank() || md5.isNullOrBlank()) {
                    Logger2.error("QueryPluginStrategy","parseOtaPlugins json content is null or blank")
                    continue
                }

                val item = OtaPluginData(name, version, url, md5)
                plugins.add(item)
                Logger2.info("QueryPluginStrategy","add $item")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugins
    }

    fun queryOtaPlugins(ctx: Context, channel: String): HttpResponse {
        Logger2.info("QueryPluginStrategy","queryOtaPlugins")
        // Without a stored plugin, the request reports version 0.0.0.0.
        var pluginVersion = "0.0.0.0"
        val latestPlugin = PluginDirUtils.getLatestPlugin(ctx)
        latestPlugin?.let {
            pluginVersion = it.version.toString()
        }
        val ota = PluginOtaData(
            AppInfo.appSid,
            OsVersionInfo.getOsVersion(),
            AppInfo.getVersionName(ctx),
            AppInfo.sdkVersion,
            pluginVersion,
            Build.MODEL,
            DeviceInfo.getMacAddress(ctx),
            AppInfo.getMacAddress(ctx),
            channel
        )
        Logger2.info("QueryPluginStrategy","postOta : $ota")

        // Without a host or SDK version, no request is made and the caller gets an
        // ILLEGAL_ARGUMENT response.
        if (ota.hostVersion.isNullOrEmpty() ||
            ota.sdkVersion.isNullOrEmpty()
        ) {
            Logger2.error("QueryPluginStrategy","hostVersion or sdkVersion in postOta is null or empty")
            return HttpResponse(ErrorMsg.ILLEGAL_ARGUMENT)
        }

        // The config id depends only on whether the channel contains demo_default.
        val configId = if (ota.channel.contains("demo_default")) {
            9000
        } else {
            8999
        };
        // Identity and version values go in headers; the config id, the "plugins" name, the
        // channel and the SDK version are passed to request as arguments.
        val headers: MutableMap<String, String> = HashMap()
        headers["deviceid"] = ota.mediaId
        headers["sv"] = ota.sysVersion
        headers["model"] = ota.model
        headers["hostversion"] = ota.hostVersion
        headers["pluginversion"] = ota.pluginVersion
        headers["mac"] = ota.mac
        headers["appid"] = ota.appSid

        return HttpClient.request(
            configId,
            "plugins",
            ota.channel,
            ota.sdkVersion,
            headers
        )
    }
}
