/*
 * Reports a command id with a limit flag and period, using positional or keyed data.
 */
package com.baidu.adsdk.model.interfaces

interface IReport {
    fun report(cmdId: Int, isLimit: Boolean, period: Long, vararg args: Any?)
    fun report(cmdId: Int, isLimit: Boolean, period: Long, data: Map<String, Any?>)
}
