/*
 * Removes a search key's CacheZipManager from its AdPlayerMonitor's uploadControls once that key
 * is reported ready.
 */
package com.baidu.adsdk.player2

import com.baidu.adsdk.monitor.uploadcontrol.CacheZipManager

class CacheRemovalListener internal constructor(private val owner: AdPlayerMonitor)
    : CacheZipManager.SearchKeyListener {

    override fun onSearchKeyReady(searchKey: String) {
        if (searchKey != null) {
            owner.uploadControls.remove(searchKey)
        }
    }

}
