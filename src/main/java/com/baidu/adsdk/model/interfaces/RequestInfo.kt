package com.baidu.adsdk.model.interfaces

/**
 * Description  : 当前素材广告请求信息
 */
data class RequestInfo(
    val requestId: String, //当前服务请求
    val searchKey: String, //当前素材请求id
    val slotId: String, //当前广告位id

    val orderType: Int = 10000, //当前订单类型
    val orderId: Long = 0, //当前订单id

    val url: String = "", //当前广告信息的url
    val md5: String = "", //当前广告信息md5值
    val type: Int = 0 //当前广告信息的type
    ,val duration: Int = 0 //视频广告信息的时长
    ,val expirationTime: Long = 0   //素材过期时间
)
