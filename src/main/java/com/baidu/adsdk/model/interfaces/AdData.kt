/*
 * Holds one ad: its media url and md5, type, duration, request and slot identity, expiry, tracking
 * url lists and ordering fields. It can also carry the model that produced it and a state
 * listener. Both of these are Kotlin @Transient fields, so Java serialization skips them and they
 * are null after deserialization. makeRequestInfo copies the identifying fields into a
 * RequestInfo. Because listener is a primary-constructor property, it takes part in the generated
 * equals and hashCode.
 */
package com.baidu.adsdk.model.interfaces

import java.io.Serializable

/**
 * 广告实体的一些信息
 */
data class AdData(
        val url: String, val type: Int, val duration: Int, val md5: String,
        val searchKey: String, val requestId: String, val slotId: String, val expirationTime: Long,
        val thirdMonitorUrls: List<String>?, val winNoticeUrl: List<String>?,
        @Transient
        val model: IADModel? = null,
        @Transient
        var listener: IAdStateListener? = null,
        val rotation: Float = 0f,
        val orderType: Int = 0x2710,
        val orderId: Long = 0L
) : Serializable {
    /**
     * Each secondary constructor forwards to the primary one. An omitted model or listener becomes
     * null, and an omitted rotation becomes 0f. None of them sets orderType or orderId, so those
     * always keep their default values.
     */
    constructor(
            url: String, type: Int, duration: Int, md5: String,
            searchKey: String, requestId: String, slotId: String, expirationTime: Long,
            thirdMonitorUrls: List<String>?, winNoticeUrl: List<String>?,
            model: IADModel?
    ) : this(
            url, type, duration, md5, searchKey, requestId, slotId, expirationTime,
            thirdMonitorUrls, winNoticeUrl, model,
            null, 0f)

    constructor(
            url: String, type: Int, duration: Int, md5: String,
            searchKey: String, requestId: String, slotId: String, expirationTime: Long,
            thirdMonitorUrls: List<String>?, winNoticeUrl: List<String>?,
            model: IADModel?,
            rotation: Float
    ) : this(
            url, type, duration, md5, searchKey, requestId, slotId, expirationTime,
            thirdMonitorUrls, winNoticeUrl, model,
            null, rotation)

    constructor(
            url: String, type: Int, duration: Int, md5: String,
            searchKey: String, requestId: String, slotId: String, expirationTime: Long,
            thirdMonitorUrls: List<String>?, winNoticeUrl: List<String>?
    ) : this(
            url, type, duration, md5, searchKey, requestId, slotId, expirationTime,
            thirdMonitorUrls, winNoticeUrl, null,
            null, 0f)

    constructor(
            url: String, type: Int, duration: Int, md5: String,
            searchKey: String, requestId: String, slotId: String, expirationTime: Long,
            thirdMonitorUrls: List<String>?,
            winNoticeUrl: List<String>?,
            model: IADModel?,
            listener: IAdStateListener?
    ) : this(
            url, type, duration, md5, searchKey, requestId, slotId, expirationTime,
            thirdMonitorUrls, winNoticeUrl, model,
            listener, 0f)

    constructor(
            url: String, type: Int, duration: Int, md5: String,
            searchKey: String, requestId: String, slotId: String, expirationTime: Long,
            thirdMonitorUrls: List<String>?, winNoticeUrl: List<String>?,
            rotation: Float
    ) : this(
            url, type, duration, md5, searchKey, requestId, slotId, expirationTime,
            thirdMonitorUrls, winNoticeUrl, null,
            null, rotation)

    /**
     * Copies only the request, slot, order and media fields, in the order RequestInfo's
     * constructor expects. Model, listener, rotation and the tracking url lists are left out.
     */
    fun makeRequestInfo(): RequestInfo {
        return RequestInfo(requestId, searchKey, slotId, orderType, orderId, url, md5, type, duration, expirationTime)
    }

    /**
     * 设置一些自身状态的监听
     * @param adStateListener 广告监听，会在广告开始播放，结束，点击回调中回调回去
     */
    fun setAdStateListener(adStateListener: IAdStateListener?) {
        // Replacing the listener after construction changes this object's equals and hashCode,
        // since listener is part of the data class.
        listener = adStateListener
    }

    /**
     * Replaces the generated toString and prints only url, md5 and searchKey, not every property.
     */
    override fun toString(): String {
        return "url : $url, md5 : $md5, searchKey : $searchKey"
    }
}
