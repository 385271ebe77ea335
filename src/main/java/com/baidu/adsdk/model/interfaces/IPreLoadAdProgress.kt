package com.baidu.adsdk.model.interfaces

interface IPreLoadAdProgress {
    /**
     *
     * @param index An `Int` value.
     * @param suc   A `Boolean` value.
     * @param errCode   A `Int` value.
     * @param info  See [RequestInfo].
     */
    fun progress(index: Int, suc: Boolean, errCode: Int, info: RequestInfo)
}
