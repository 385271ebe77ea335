/*
 * Serializable holder for the path-to-MonitorData map that RecordZipFileHelper writes to its index
 * file.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import com.baidu.adsdk.model.interfaces.MonitorData
import java.io.Serializable
import java.util.LinkedHashMap

class ZipCacheIndex : Serializable{
    companion object ZipCacheIndexCompanion {
        /**
         * A fixed value lets index files written earlier still deserialize.
         */
        const val serialVersionUID = 596827829599385366L
    }

    val monitorDataMap = LinkedHashMap<String, MonitorData>()
}
