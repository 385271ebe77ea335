package com.baidu.adsdk.model.interfaces

import android.content.Context

/**
 * One ad source: initialised once, then asked for ads and for a bill per ad.
 */
interface IADModel {
    /**
     * 初始化model
     *
     * @param context   an [Context]
     * @param sdkContext an [SdkContext]
     */
    fun init(context: Context, sdkContext: SdkContext)

    /**
     * 申请广告数据
     * @param requestId 请求ＩＤ
     * @param slotId 广告位标识
     * @param request see [IRequestResult]
     */
    fun requestAd(requestId: String, slotId: String, request: IRequestResult)

    /**
     * Returns the IBill used to work out the cost of this ad.
     */
    fun createBill(adData: AdData): IBill
}
