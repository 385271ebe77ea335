/*
 * Defines integer result codes for network, download, media and surface outcomes, and turns a code
 * into a short text through a fixed lookup table. HttpUtil turns caught exceptions into the
 * negative codes. HttpResponse uses a code's text as the default body when no body is given.
 */
package com.baidu.adsdk.saferequest

object ErrorMsg {

    const val SUCCESS = 0
    /**
     * Shares the value 0 with SUCCESS, so msg returns "success" for it too.
     */
    const val SUCCESS_DOWNLOAD_SUCCESS = 0
    const val SUCCESS_CACHED = 1
    const val SUCCESS_HAD_DOWNLOADED = 2
    const val HTTP_SUCCESS = 200
    const val UNKNOWN = -1
    const val ILLEGAL_ARGUMENT = -2
    const val TIME_OUT = -3
    const val PERMISSION_DENY = -4
    const val URL_IS_EMPTY = -5 //下载错误
    const val MD5_IS_NOT_MATCH = -6 //下载错误
    const val NOT_SUPPORT_BREAKPOINT = -7
    const val UNKNOWN_HOST_EXCEPTION = -8
    const val SOCKET_EXCEPTION = -9
    const val RUNTIMEEXCEPTION = -10
    const val SSLHANDSHAKE_EXCEPTION = -14
    const val SSL_EXCEPTION = -15

    const val IDENTITY_VERIFICATION_FAILED = -11
    const val TSAPI_NO_AD = -12
    const val TSAPI_PARSE_RESPONSE_FAILED = -13

    /**视频文件未找到**/
    const val MEDIA_SOURCE_NOT_FOUND = -100
    /**获取视频连接失败**/
    const val MEDIA_CONNECTION_ERROR = -101
    /**视频播放未知错误**/
    const val MEDIA_PLAY_UNKNOWN_ERROR = -102
    /**视频解码器初始化失败**/
    const val MEDIA_DECODER_INITIALIZATION_ERROR = -103

    const val SURFACE_NO_CREATE = -200

    /**
     * Not every constant has an entry. SUCCESS_CACHED, SUCCESS_HAD_DOWNLOADED, the TSAPI codes and
     * MEDIA_DECODER_INITIALIZATION_ERROR have none, so they get the UNKNOWN text.
     */
    private val ERROR_MAP: Map<Int, String> = mapOf(
            SUCCESS to "success",
            HTTP_SUCCESS to "http_success",
            UNKNOWN to "unknow",
            ILLEGAL_ARGUMENT to "illegal argument",
            TIME_OUT to "time_out",
            PERMISSION_DENY to "permission_deny",
            URL_IS_EMPTY to "url is empty",
            MD5_IS_NOT_MATCH to "md5 doesn't match",
            NOT_SUPPORT_BREAKPOINT to "not_support_breakpoint",//本地生成
            UNKNOWN_HOST_EXCEPTION to "unknown_host_exception",//本地生成
            SOCKET_EXCEPTION to "socket_exception",//本地生成
            RUNTIMEEXCEPTION to "runtimeexception",//本地生成
            MEDIA_SOURCE_NOT_FOUND to "media_file_not_fount",
            MEDIA_CONNECTION_ERROR to "get_media_connection_error",
            MEDIA_PLAY_UNKNOWN_ERROR to "media_play_unknown_error",
            IDENTITY_VERIFICATION_FAILED to "identity_verification_failed",
            SSLHANDSHAKE_EXCEPTION to "sslhandshake_exception",
            SSL_EXCEPTION to "ssl_exception",
            SURFACE_NO_CREATE to "surface_no_create"
    )

    /**
     * Any code, such as an HTTP status like 404, yields the UNKNOWN text unless it is in the map.
     * The !! holds because UNKNOWN has an entry.
     */
    fun msg(ec: Int): String {
        return ERROR_MAP[ec] ?: ERROR_MAP[UNKNOWN]!!
    }
}
