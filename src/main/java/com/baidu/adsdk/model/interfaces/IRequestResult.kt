package com.baidu.adsdk.model.interfaces

/**
 * This interface will be a callback when request ad result after load.
 */
interface IRequestResult {
    /**
     * On requestAd ad success.
     * @param adData See [AdData].
     */
    fun onRequestSuccess(adData: AdData)

    /**
     * On requestAd ad failed.
     * @param code The error code.
     * @param requestInfo The requestInfo.
     */
    fun onRequestFailed(code: Int, requestInfo: RequestInfo)
}
