/*
 * Receives the binding result for BlockChainClient.init and hands the service proxy to
 * BlockChainClient, and until onServiceConnected runs, transfers return an empty string. A
 * disconnect only logs, and remoteService keeps its last value.
 */
package com.baidu.adsdk.blockchain

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.baidu.adsdk.IBlockChainService
import com.baidu.common.log.Logger2

/**
 * 上链Serviceconnection
 */
class ChainServiceConnection internal constructor() : ServiceConnection{

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Logger2.debug("BlockChainClient","onServiceConnected")
        BlockChainClient.setRemoteService(IBlockChainService.Stub.asInterface(service))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Logger2.debug("BlockChainClient","onServiceDisconnected")
    }
}
