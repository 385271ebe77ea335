/*
 * Decides from the OTA config response whether to start BlockChainClient, and retries in the
 * background. start loops on an IO coroutine. Without network it waits a minute and tries again
 * without counting the attempt. Otherwise it requests config, calls BlockChainClient.init when
 * allowed, and gives up after three refused attempts five seconds apart.
 */
package com.baidu.adsdk.blockchain

import android.content.Context
import android.text.TextUtils
import com.baidu.adsdk.common.ConfigLoader
import com.baidu.common.log.Logger2
import com.baidu.adsdk.saferequest.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 区块链管理类
 */
object BlockChainManager {

    /**
     *  是否允许启动区块链
     */
    fun isStartAllowed(response: HttpResponse) :Boolean{
        return checkResponse(response)
    }


    /**
     * An empty body allows the start, and so does a "data" field that is empty or parses to 1. Any
     * other number, a non-numeric value or a parse error refuses it.
     */
    private fun  checkResponse(response: HttpResponse) : Boolean{
        Logger2.info("BCController", "response data:" + response.utf8String)
        val content = response.utf8String
        if (TextUtils.isEmpty(content)) {
            return true
        }
        try {
            val json = JSONObject(content)
            if (TextUtils.isEmpty(json.getString("data")) || json.getString("data").toInt() == 1) {
                return true
            }
        } catch (ignore: Exception) {
            return false
        }
        return false
    }

    fun start(context: Context,channel: String){
        //开启启动协程 任务
        GlobalScope.launch(Dispatchers.IO) {
            var count = 0
            Logger2.info("BCController", "BCController init")
            // No-network waits are unbounded, because the loop only ends on permission or on the
            // third refusal.
            while (true) {
                if (!ConfigLoader.isNetworkAvailable(context)) {
                    Logger2.error("BCController","no network!!!")
                    delay(60_000)
                    continue
                }
                val response = OtaConfigRequester.request(context,channel)
                //是否允许启动区块链
                if (isStartAllowed(response)) {
                    Logger2.info("BCController","允许启动区块链")
                    BlockChainClient.init(context)
                    break
                }else{
                    Logger2.error("BCController","不允许启动区块链")
                }
                count += 1
                delay(5_000)
                if (count >= 3) {
                    break
                }
            }
        }
    }
}
