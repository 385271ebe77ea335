/*
 * Keeps a process-wide handle to the bound BCRemoteService and sends ad playback records through
 * it. init binds only once, and ChainServiceConnection supplies remoteService later, so calls made
 * before the connection arrives get an empty string. reportPlayback builds a JSON record and runs
 * transferToChain on a two-thread dispatcher under a 15-second limit. It then reports a success,
 * an empty result or a timeout.
 */
package com.baidu.adsdk.blockchain

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.text.TextUtils
import com.baidu.adsdk.IBlockChainService
import com.baidu.adsdk.common.AppInfo
import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.interfaces.AdData
import com.baidu.adsdk.report.Reporter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.json.JSONStringer

/**
 * 区块链client
 */
@SuppressLint("StaticFieldLeak")
object BlockChainClient {

    /**
     * This is set as soon as bindService is requested. reportPlayback returns early and
     * transferToChain returns "" until it is true.
     */
    @Volatile
    private var initialized = false
    private var appContext: Context? = null
    private var remoteService: IBlockChainService? = null
    private val dispatcher = newFixedThreadPoolContext(2, "block_chain")
    private lateinit var deviceId: String
    /**
     * Holds only the most recent launch, because each reportPlayback call replaces it.
     */
    private var job : Job ?= null
    private val connection: ServiceConnection = ChainServiceConnection()

    /**
     * 设置service
     */
    fun setRemoteService(service: IBlockChainService?) {
        remoteService = service
    }

    /**
     * 初始化 bcserver
     */
    fun init(context: Context) {
        // A second call is ignored, so deviceId and the binding come from the first context only.
        if (!initialized) {
            appContext = context.applicationContext
            deviceId = AppInfo.getMacAddress(context.applicationContext)
            val intent = Intent(appContext, BCRemoteService::class.java)
            appContext?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            initialized = true
        }
    }

    /**
     * 向服务转账交易数据区块链
     */
    fun transferToChain(mac: String, appId: String, params: String): String {
        // An empty string signals both not-ready and failure, and reportPlayback treats it as the
        // service not being initialised.
        if (initialized && remoteService != null)
            try {
                return remoteService?.transferToChain(mac, appId, params)!!
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        Logger2.error("BlockChainClient","bcclient not init!!!")
        return ""
    }

    /**
     * 转账交易数据区块链， 时间单位为毫秒
     */
    fun reportPlayback(ad: AdData, startTime: Long, endTime: Long) {
        if (!initialized) {
            return
        }
        // Inputs are milliseconds and are truncated to whole seconds, e.g. start 10000 and end
        // 25500 give adStartTime "10", adEndTime "25" and adPlayLength "15".
        val playLength = ((endTime - startTime) / 1000)
        var jsonstr = JSONStringer().`object`()
            .key("deviceId").value(deviceId)
            .key("appId").value(AppInfo.appSid)
            .key("adSlotId").value(ad.slotId)
            .key("searchKey").value(ad.searchKey)
            .key("materialUrl").value(ad.url)
            .key("materialMD5").value(ad.md5)
            .key("adStartTime").value((startTime / 1000).toString())
            .key("adEndTime").value((endTime / 1000).toString())
            .key("adPlayLength").value(playLength.toString())
            .endObject().toString()
        //上链
        job = GlobalScope.launch(dispatcher){
            Logger2.debug("BlockChainClient", "准备上链")
            Reporter.report(3023,false,0,"upper_chain",ad.searchKey)
            // A null result is treated as a timeout and reported as "transfer timeout".
            val result = withTimeoutOrNull(15000) {
                val result = transferToChain(deviceId,AppInfo.appSid,jsonstr)
                if(!TextUtils.isEmpty(result)){
                    // The service reply must be JSON with a string txid and a boolean
                    // transferStatus, because getString and getBoolean throw otherwise.
                    val json = JSONObject(result)
                    val txHash = json.getString("txid")
                    Logger2.debug("BlockChainClient", "txid:$txHash")
                    val status = json.getBoolean("transferStatus")
                    //上报上链结果
                    Reporter.reportPlayResult(status,ad.searchKey,txHash)
                }else{
                    //区块链服务未初始化，没有拿到txHash
                    Reporter.reportPlayResult(false,ad.searchKey,"bcserver not init")
                }
                Logger2.info("BlockChainClient", "transferBlockChainDatas, deviceId:$deviceId, appId:${AppInfo.appSid}, result:$result")
            }
            if(result == null){
                Logger2.error("BlockChainClient", "transferBlockChainDatas timeout !!!")
                Reporter.reportPlayResult(false,ad.searchKey,"transfer timeout")
            }
        }
    }
}
