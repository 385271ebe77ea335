package com.baidu.adsdk.report

/**
 * Reports device info without the daily limit.
 */
internal object DeviceInfoReportTask: () -> Unit {
    override fun invoke() {
        Reporter.reportDeviceInfo(false)
    }
}
