/*
 * Checks the app's identity with a policy server. verifySync gets application info from
 * EncryptUtil and sends it as JSON under "data". It then maps the reply to one of three codes: 0
 * for success, -2 for a failed check, -1 for any other error.
 */
package com.baidu.adsdk.saferequest.libencrypt

import com.baidu.common.log.Logger2
import com.baidu.adsdk.saferequest.HttpUtil
import org.json.JSONObject

const val TAG = "VerifyIdentity"

const val NET_WORK_ERROR = -1

const val VERIFICATION_FAILED = -2

const val VERIFICATION_SUCCESS = 0

const val POLICY_SERVER_VERIFY_URL = "https://verify.example/gapk/v1"

const val POLICY_SERVER_VERIFY_URL_TEST = "http://10.205.34.12:8091/gapk/v1"

fun verifySync(): Int {
    Logger2.i(TAG, "verifySync")
    // With no application info, no request is sent and the result is -1.
    val applicationInfo = EncryptUtil.getApplicationInfo() ?: return NET_WORK_ERROR
    val jsonObject = JSONObject()
    jsonObject.put("data", applicationInfo)
    Logger2.d(TAG, jsonObject.toString())
    val response = HttpUtil.httpPostSyncSafe(
        POLICY_SERVER_VERIFY_URL,
        jsonObject.toString().toByteArray(),
        mapOf("Charset" to "UTF-8", "Content-Type" to "application/json"))
    if ( response.responseCode == 200) {
        val jsonObjectResult = JSONObject(response.body.toString(Charsets.UTF_8))
        Logger2.d(TAG, jsonObjectResult.toString())
        // If retCode is 0, retData goes to EncryptUtil.getVerify, and true gives 0 while false
        // gives -2. Any other retCode gives -2.
        return when(jsonObjectResult.getInt("retCode")) {
            0 -> {
                val retData = jsonObjectResult.getString("retData")
                val result = EncryptUtil.getVerify(retData)
                Logger2.d(TAG, "result : $result")
                if (result) VERIFICATION_SUCCESS else VERIFICATION_FAILED
            }
            else -> {
                Logger2.w(TAG, "verification error!!! retCode: ${jsonObjectResult.getInt("retCode")}")
                VERIFICATION_FAILED
            }
        }
    }else{
        Logger2.e(TAG, "error responseCode: ${response.responseCode}")
    }
    // Only reached when the HTTP status was not 200.
    return NET_WORK_ERROR
}
