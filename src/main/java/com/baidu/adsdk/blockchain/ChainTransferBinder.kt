/*
 * Runs inside BCRemoteService and answers transferToChain calls from BlockChainClient. It passes
 * the arguments, with the service's application context, to ChainUtils and returns its string
 * unchanged.
 */
package com.baidu.adsdk.blockchain

import android.util.Log
import com.baidu.adsdk.IBlockChainService
import com.baidu.juping.ad.lightchain.ChainUtils

/**
 * 具体处理消息的地方
 */
class ChainTransferBinder internal constructor(internal val service: BCRemoteService) : IBlockChainService.Stub() {

    override fun transferToChain(mac: String, appId: String, params: String): String {
        Log.d("ChainUtils","ready to transfer")
        val result = ChainUtils.transferToChain(service.applicationContext, mac, appId, params)
        Log.d("ChainUtils","transfer finish")
        return result
    }
}
