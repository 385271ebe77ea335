/*
 * Encrypts one report with CipherUtil and sends it through a Transport, using MQTT while
 * IntentSender.service is set and HTTP to the given url otherwise. The errno in the server's JSON
 * reply separates success from a server error. ReportWorker maps the returned code to cache
 * bookkeeping and retry counting.
 */
package app.report;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import app.net.HttpTransport;
import app.net.MqttTransport;
import app.net.Transport;
import app.report.service.IntentSender;
import app.report.cache.CipherUtil;
import com.baidu.common.log.Logger2;

/**
 * Uploads encrypted report data.
 */

public final class ReportUploader {
    /**
     * Encrypts and posts the report. Returns 0 on success, -1 if the server reports an error
     * or its response can't be parsed, and 1 otherwise.
     */
    static int postReport(String url, byte[] key, String report) {
        Transport http = null;
        String msg;
        int code;
        int ret = 1;
        String enc = CipherUtil.encrypt(report, key);
        // Empty ciphertext counts as a failed send and returns 1 without opening a transport.
        if (TextUtils.isEmpty(enc)) {
            Logger2.log(Log.WARN, "report encrypt error");
            return 1;
        } else {
            try {
                // While the report service is bound, the report goes over its MQTT channel.
                http = IntentSender.service != null ? new MqttTransport() : new HttpTransport(url);
                http.setConnectTimeout(10000);
                http.setReadTimeout(6000);
                http.setBody(enc);
                // The returned code is only logged; the result depends on the response body alone.
                code = http.execute(1, "POST");
                msg = http.getResponse();
                // An empty response leaves ret at 1, the same as a connection failure.
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        int errno = json.getInt("errno");
                        ret = errno == 0 ? 0 : -1;
                        if (errno != 0) {
                            Logger2.log(Log.WARN, "report error:" + msg);
                        }
                    } catch (Exception e) {
                        ret = -1;
                        Logger2.log(Log.WARN, "report error:" + e.toString());
                    }
                }
                Logger2.log(Log.DEBUG, "report result:code=" + code + ",msg=" + msg);
            } catch (Exception e) {
                Logger2.log(Log.WARN, "report error:" + e.toString());
            } finally {
                if (http != null) {
                    http.close();
                }
            }
            return ret;
        }
    }
}
