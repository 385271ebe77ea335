package com.baidu.adsdk.model.interfaces

internal interface IModelManager {
    /**
     * Call before asking for either model.
     */
    fun init(sdkContext: SdkContext)

    /**
     * Model used for video ads, AdType.VIDEO.
     */
    fun getVideoModel(): IADModel

    fun getImageModel(): IADModel
}
