/*
 * Declares the result a finished download reports: status codes, saved file path, message and
 * caller tag, plus request details.
 */
package com.baidu.adsdk.download

interface AdTaskResultHolder {
    data class Response(
        val code: Int,
        private val subCode: Int,
        val filePath: String, // 文件路径
        val msg: String,      // 文件提示
        val tag: Any?,
        private val sessionId: String, // 任务票据
        private val url: String,  //文件链接
        private val md5: String   //md5校验
    )
}
