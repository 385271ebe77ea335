/*
 * Two stateless helpers. One classifies the SIM's subscriber id into a mobile operator type by its
 * leading digits, falling back to unknown when the service, permission or id is missing or the
 * read throws. The other builds a JSON object of request parameters keyed to the current time.
 */
package app.billing

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.baidu.adsdk.common.Md5Utils
import org.json.JSONObject
import alretra.ui.api.TsUiApi

object NetworkUtil {
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getOperatorType(context: Context): TsUiApi.Network.OperatorType {
        // Returns unknown when no telephony service is available.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            ?: return TsUiApi.Network.OperatorType.ISP_UNKNOWN
        // From API 23, READ_PHONE_STATE is a runtime permission, so it is checked before reading
        // the subscriber id. Below 23, the id is read directly.
        if (Build.VERSION.SDK_INT >= 23 && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return TsUiApi.Network.OperatorType.ISP_UNKNOWN
        }
        // Reading subscriberId can throw, for example a SecurityException on newer Android
        // versions, and any exception yields unknown.
        return try {
            val imsi = tm.subscriberId
            when {
                imsi == null -> TsUiApi.Network.OperatorType.ISP_UNKNOWN
                // The first five digits of the subscriber id choose the operator. For example, an
                // id beginning 46001 gives China Unicom, and any unlisted prefix gives foreign.
                imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") -> {
                    TsUiApi.Network.OperatorType.ISP_CHINA_MOBILE
                }
                imsi.startsWith("46001") || imsi.startsWith("46006") -> {
                    TsUiApi.Network.OperatorType.ISP_CHINA_UNICOM
                }
                imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011") -> {
                    TsUiApi.Network.OperatorType.ISP_CHINA_TELECOM
                }
                else -> {
                    TsUiApi.Network.OperatorType.ISP_FOREIGN
                }
            }
        } catch (e: Exception) {
            TsUiApi.Network.OperatorType.ISP_UNKNOWN
        }
    }

    // Request parameters signed with the MD5 of the timestamp plus a salt
    @JvmStatic
    fun buildSignedParams(): JSONObject {
        // One timestamp is used both as logId and inside the signed text. With ts 1000, sign is
        // the MD5 of "1000" followed by the fixed salt text.
        val ts = System.currentTimeMillis()
        return JSONObject().apply {
            put("logId", ts)
            put("appKey", "YOUR_APP_KEY")
            put("sign", Md5Utils.md5("${ts}YOUR_SIGN_SALT"))
        }
    }
}
