/*
 * Initialised with an SdkContext, then supplies video and image models, either possibly null.
 */
package com.baidu.adsdk.model.interfaces

interface IModelManager {
    fun init(sdkContext: SdkContext)

    fun getVideoModel(): IADModel?

    fun getImageModel(): IADModel?
}
