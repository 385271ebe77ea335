/*
 * Handles the result of one zip upload: on success it reports the entry's monitor data under the
 * uploaded file name, and on failure it only reports an error with the search key.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.interfaces.MonitorData
import com.baidu.adsdk.report.Reporter

// 上传结果回调：成功则上报数据并删除本地文件，失败则上报错误
internal class ResultCallback(private val owner: OilZipUploadRoutine, private val entry: Map.Entry<String, MonitorData>) :
    ((Boolean, String, String?) -> Unit) {
    override fun invoke(succ: Boolean, fileName: String, errorMsg: String?) {
        if (succ) {
            Logger2.info("RocketService", "burn zip success")
            RocketService.reportMonitorData(entry.value, fileName)
            // The entry's key serves as the local zip path, so file and record are removed only
            // after reporting, while failed uploads keep both.
            RocketService.deleteFile(entry.key)
        } else {
            Logger2.info("RocketService", "burn zip failure")
            Reporter.reportSearchError(
                "bos sdk failure by network : $errorMsg",
                entry.value.monitorAdData?.adData?.searchKey
            )
        }
    }
}
