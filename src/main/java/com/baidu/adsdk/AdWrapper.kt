/*
 * Entry point that host code calls to start the ad SDK and then configure it, with each setting
 * passed on to BDAdSdk or CacheUtils. init must run first: it starts crash reporting, checks
 * versions and loads plugins once per process, then starts BDAdSdk either by reflection or
 * directly, and sets isInit only at its very end. Every setter except onActivityInit goes through
 * ensureInited, so calling one earlier throws IllegalStateException.
 */
package com.baidu.adsdk

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import android.util.Log
import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.craftsman.CraftsMan
import com.baidu.adsdk.plugin.DownloadFuseUtils
import com.baidu.libplfuse.PrefStore
import com.baidu.adsdk.craftsman.reflect.ReflectionUtil
import com.baidu.adsdk.craftsman.report.initReportCache
import com.baidu.adsdk.model.interfaces.IModelManager
import com.baidu.adsdk.model.interfaces.IMonitorReport
import com.baidu.adsdk.resource.styleableBDGalleryView
import com.baidu.crabsdk.lite.CrabLite

/**
 * Ad plugin Proxy
 */
object AdWrapper {
    /**
     * Stays false if any step of init throws, so the guarded setters keep rejecting calls.
     */
    private var isInit = false

    private fun ensureInited() {
        if (!isInit) {
            throw IllegalStateException("init AdWrapper first")
        }
    }

    fun addModelManager(modelManager: IModelManager) {
        ensureInited()
        BDAdSdk.addModelManager(modelManager)
    }

    fun addMonitorReporter(reporter: IMonitorReport) {
        ensureInited()
        BDAdSdk.addMonitorReporter(reporter)
    }

    fun enableTest() {
        ensureInited()
        BDAdSdk.enableTest()
    }

    fun init(
        application: Application,
        appSid: String,
        channelCode: String,
        mediaId: String?
    ) {
        // accessed only for its side effect
        styleableBDGalleryView
        initCrabLite(application, channelCode)

        // The version check and plugin loading below run only on the first init in the process. A
        // repeated init only logs here, but it still runs preverification and BDAdSdk init again.
        if (CraftsMan.initialized) {
            Log.w("CraftsMan", "craftsman has already been inited!!")
        } else {
            val packInfo = application.packageManager?.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
            val prefs = PrefStore(application, "host_sdk_version_update")
            val sdkVersion = packInfo?.metaData?.getString("AD_SDK_VERSION", "") ?: ""
            val hostVersion = DownloadFuseUtils.getHostVersion(application)
            val lastSdkVersion =
                prefs.getKeyValue(
                    PrefStore.PrefKey.LAST_SDK_VERSION,
                    ""
                ) as String
            val lastHostVersion =
                prefs.getKeyValue(
                    PrefStore.PrefKey.LAST_HOST_VERSION,
                    ""
                ) as String
            Log.d("CommonFuseUtil", "sdk : $sdkVersion , hostVersion : $hostVersion")
            Log.d("CommonFuseUtil", "lastsdk : $lastSdkVersion , lastTvVersion : $lastHostVersion")

            // A change in either version rewrites both stored values and sets the fuse reset flag.
            // For example, a stored SDK version "1.0" against a current "1.1" triggers one reset;
            // the next launch, still on "1.1", finds the values equal and skips it.
            if (lastSdkVersion != sdkVersion || lastHostVersion != hostVersion) {
                Log.d("CommonFuseUtil", "reset plugin download fuse.")
                prefs.putKeyValue(PrefStore.PrefKey.LAST_SDK_VERSION, sdkVersion)
                prefs.putKeyValue(PrefStore.PrefKey.LAST_HOST_VERSION, hostVersion)
                DownloadFuseUtils.needReset = true
            }

            // The flag is set before loadPlugins, so if loading throws, a later init will not try
            // loading again.
            CraftsMan.initialized = true
            CraftsMan.loadPlugins(application)
        }
        CraftsMan.preverifyIfNeeded(this.javaClass)
        //首先，校验系统版本是否为7.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //获取插件加载状态
            //如果插件加载成功，通过反射调用init方法
            if (CraftsMan.getPluginLoaded()) {
                // BDAdSdk is resolved by name through the application's class loader rather than
                // through the compile-time reference, and its singleton is read from the static
                // INSTANCE field. If that field is null, a NullPointerException is thrown. The
                // four argument types passed to getMethod must match the invoke arguments.
                val cls = application.getClassLoader().loadClass("com.baidu.adsdk.BDAdSdk")
                val instance = ReflectionUtil.getStaticField(cls, "INSTANCE")
                    ?: throw NullPointerException()
                val initMethod = ReflectionUtil.getMethod(
                    instance,
                    "init",
                    Application::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                )
                initMethod.invoke(
                    instance,
                    application,
                    appSid,
                    channelCode,
                    mediaId
                )
            } else {
                BDAdSdk.init(application, appSid, channelCode, mediaId)
            }
        } else {
            BDAdSdk.init(application, appSid, channelCode, mediaId)
        }
        initReportCache(application)
        isInit = true
    }

    /**
     * Runs on every init call, before the CraftsMan check. It registers the fixed package name
     * with the channel code as app id, keeps screenshots and allows uploads on any network.
     */
    private fun initCrabLite(application: Context, channelCode: String) {
        val myKey = "YOUR_CRAB_APP_KEY"
        val pkgName = "com.baidu.adsdk"
        val cmVer = "1.2.2.1574" //crash monitor version
        val cmSubver =  "1574"
        // 初始化CrabLite
        CrabLite.init(application, myKey, pkgName, cmVer, cmSubver)
        CrabLite.setAppId(pkgName, channelCode)
        CrabLite.setDebugMode(pkgName, false)
        CrabLite.setCollectScreenshot(pkgName, true)
        CrabLite.setUploadCrashOnlyWifi(pkgName, false)
        CrabLite.appLife(pkgName)
    }

    /**
     * Needs no prior init; it only passes the activity's class to preverification.
     */
    fun onActivityInit(activity: Any) {
        CraftsMan.preverifyIfNeeded(activity.javaClass)
    }

    /**
     * Because of the guard, this always runs after BDAdSdk.init, which may already have called
     * CacheUtils.init with a null path; this call passes an explicit directory.
     */
    fun setCacheDir(application: Application, cacheDirPath: String) {
        ensureInited()
        CacheUtils.init(application, cacheDirPath)
    }

    fun setIsAIO(isAIO: Boolean) {
        ensureInited()
        BDAdSdk.setIsAIO(isAIO)
    }

    fun setProbInfo(probInfoMap: Map<String, Int>) {
        ensureInited()
        BDAdSdk.setProbInfo(probInfoMap)
    }

    fun setScreenSize(screenSize: PointF) {
        ensureInited()
        BDAdSdk.setScreenSize(screenSize)
    }
}
