/*
 * Receives an ad's billing outcome, either success or failure with a code.
 */
package com.baidu.adsdk.model.interfaces

interface IBillResult {
    fun onBillSuccess(adData: AdData)

    fun onBillFailed(adData: AdData, ec: Int)
}
