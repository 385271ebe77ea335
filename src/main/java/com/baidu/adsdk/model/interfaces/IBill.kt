/*
 * Single operation that computes an ad's cost and reports through IBillResult.
 */
package com.baidu.adsdk.model.interfaces

interface IBill {
    fun calculateCost(adData: AdData, billResult: IBillResult)
}
