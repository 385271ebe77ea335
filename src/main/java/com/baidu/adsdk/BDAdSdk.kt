/*
 * Singleton that starts the SDK's subsystems and serves as the SdkContext given to model managers,
 * exposing the stored application and the test flag. init stores the application first, then runs
 * the setup in a fixed order. In a process whose name contains "bcServer", it stops after
 * ConfigLoader. The setters write straight into AppInfo or DisplayConfig.
 */
package com.baidu.adsdk

import android.app.Application
import android.graphics.PointF
import com.baidu.adsdk.adcache.CacheUtils
import com.baidu.adsdk.blockchain.BlockChainManager
import com.baidu.adsdk.common.AdItem
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.ApiStarter
import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.ConfigLoader
import com.baidu.adsdk.common.ContextHolder
import com.baidu.adsdk.common.PrefsCache
import com.baidu.adsdk.common.SdkConfig
import com.baidu.adsdk.download.MediaDownloader
import com.baidu.adsdk.model.ModelManager
import com.baidu.adsdk.model.MonitorReportHub
import com.baidu.adsdk.model.interfaces.IModelManager
import com.baidu.adsdk.model.interfaces.IMonitorReport
import com.baidu.adsdk.model.interfaces.IReport
import com.baidu.adsdk.model.interfaces.SdkContext
import com.baidu.adsdk.player2.LifecycleRegistry
import com.baidu.adsdk.plugin.PluginQueryStrategy
import com.baidu.adsdk.monitor.uploadcontrol.UploadZipStrategy
import com.baidu.adsdk.report.DisplayConfig
import com.baidu.adsdk.report.ReportStarter
import com.baidu.adsdk.report.Reporter
import com.baidu.adsdk.saferequest.HttpUtil
import com.baidu.adsdk.saferequest.libencrypt.EncryptUtilWrapper

object BDAdSdk : SdkContext {
    private var app: Application? = null
    private var isTest = false

    /**
     * Checks run in order: an empty value throws, then any character other than letters, digits,
     * underscore, colon or hyphen throws, then more than 64 characters throws. Only a value that
     * passes all three is stored. For example, "shop_01:a-b" is stored, "a b" fails the character
     * check, and 65 letters fail only the length check.
     */
    private fun String.setMediaId() {
        if (this.isEmpty()) {
            throw IllegalArgumentException("mediaId is empty, if u needn't this, you can pass null")
        }
        if (!this.matches("[A-Za-z0-9_:\\-]*".toRegex())) {
            throw IllegalArgumentException("only numbers and letters and _ compose this string")
        }
        if (this.length > 64) {
            throw IllegalArgumentException("max length is 64, you exceed the limit")
        }
        AppInfo.mediaId = this
    }

    /**
     * The manager receives this context through init before it is registered, so calling
     * getApplication at that point throws if BDAdSdk.init has not yet run.
     */
    fun addModelManager(modelManager: IModelManager) {
        modelManager.init(this)
        ModelManager.register(modelManager)
    }

    fun addMonitorReporter(reporter: IMonitorReport) {
        MonitorReportHub.register(reporter)
    }

    fun enableTest() {
        isTest = true
    }

    /**
     * Throws NullPointerException until init has stored the application.
     */
    override fun getApplication(): Application {
        return app!!
    }

    override fun getReporter(): IReport {
        return Reporter
    }

    override fun isTestMode(): Boolean {
        return isTest
    }

    fun init(
        application: Application,
        appSid: String,
        channelCode: String,
        mediaId: String?
    ) {
        app = application
        SdkConfig.init(application)
        Logger2.init(false, "publish")
        HttpUtil.init(application)
        EncryptUtilWrapper.init(application)
        AppInfo.init(application)
        ContextHolder.setBaseContext(application)
        AppInfo.appSid = appSid
        // A null mediaId skips validation and leaves AppInfo.mediaId unchanged. This step must
        // come before Reporter.initMainThread, which reads AppInfo.mediaId.
        mediaId?.setMediaId()
        Reporter.initMainThread(application, channelCode, AppInfo.mediaId)
        ConfigLoader.init(application)
        // When the process name contains "bcServer" (the chain service's process), init stops
        // here: the lifecycle hooks, caches, downloaders and ModelManager are never started.
        if (SdkConfig.getCurrentProcessName().contains("bcServer")) {
            return
        }
        //生命周期注册
        LifecycleRegistry.register(application)
        ApiStarter.initialize(application)
        CacheUtils.init(application, null)
        PrefsCache.init(application)
        ReportStarter.start(application)
        MediaDownloader.start(application)
        BlockChainManager.start(application, channelCode)
        PluginQueryStrategy.initialize(application, channelCode)
        UploadZipStrategy.init(application, channelCode)
        ModelManager.init(this)
    }

    /**
     * 是否是AIO机器
     * @param isAIO true:AIO机器，其他：false
     */
    fun setIsAIO(isAIO: Boolean) {
        DisplayConfig.aio = isAIO
    }

    /**
     * 物料库存
     *
     * @param probInfoMap 每个广告位的库存信息
     */
    fun setProbInfo(probInfoMap: Map<String, Int>) {
        // Builds a new list with one AdItem per entry and replaces AppInfo.items entirely; an
        // empty map yields an empty list.
        val adItems: MutableList<AdItem> = ArrayList()
        for (entry in probInfoMap.entries) {
            adItems.add(AdItem(entry.key, entry.value))
        }
        AppInfo.items = adItems
    }

    /**
     * 设置屏幕尺寸
     *
     * @param point 屏幕尺寸
     */
    fun setScreenSize(point: PointF) {
        DisplayConfig.screenSize = point
    }

}
