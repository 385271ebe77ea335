/*
 * Reports an ad request and its response for an ad slot.
 */
package com.baidu.adsdk.model.interfaces

internal interface ITianJiReport {
    fun reportAdRequest(requestId: String, adslotId: String)

    fun reportAdResponse(srValue: String, ecValue: String, adslotId: String)
}
