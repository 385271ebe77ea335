/*
 * Holds a status or error code with its raw body, and compares and hashes by array content rather
 * than array identity. When built with only a code, the body defaults to the bytes of that code's
 * ErrorMsg text.
 */
package com.baidu.adsdk.saferequest

data class HttpResponse(
        val responseCode: Int
) {
    var body: ByteArray = ErrorMsg.msg(responseCode).toByteArray()
        private set

    constructor(responseCode: Int, body: ByteArray) : this(responseCode) {
        this.body = body
    }

    val utf8String
        get() = String(body)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponse) return false
        if (responseCode != other.responseCode) return false
        if (!body.contentEquals(other.body)) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * responseCode + body.contentHashCode()
    }

}
