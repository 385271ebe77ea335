package com.baidu.adsdk.model.interfaces

import android.app.Application

/**
 * SDK公共功能，以接口的方式提供对外功能
 */
interface SdkContext {

    /**
     * 提供application上下文
     */
    fun getApplication(): Application
    /**
     * 提供全局的reporter到内部使用，不应该为null
     * @see IReport
     */
    fun getReporter(): IReport

    //测试模式
    fun isTestMode(): Boolean
}
