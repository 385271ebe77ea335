/*
 * Receives a monitor outcome with request info, a success flag, a code and a message.
 */
package com.baidu.adsdk.model.interfaces

interface IMonitorCallback {
    fun result(info: RequestInfo?, suc: Boolean, code: Int, errMsg: String)
}
