package com.baidu.adsdk.report

/**
 * Reports signal info without the hourly limit.
 */
internal object SignalInfoReportTask: () -> Unit {
    override fun invoke() {
        Reporter.reportSignalInfo(false)
    }
}
