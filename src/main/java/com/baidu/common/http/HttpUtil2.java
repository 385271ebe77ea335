/*
 * Builds an OTA configuration request from device details and posts it as JSON, returning the
 * reply body and HTTP status. postOta gathers model, OS, memory, storage and package data into a
 * JSONObject, picks a test or production endpoint by channel, and hands the URL and serialized
 * JSON to post. post does one blocking HttpURLConnection round trip. Failures are not thrown; they
 * come back as an empty body with code -1.
 */
package com.baidu.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.common.DeviceUtils;
import com.baidu.common.file.IoUtils;
import com.baidu.common.log.Logger2;
import com.baidu.common.util.DeviceInfoUtil;
import com.baidu.common.util.SysUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpUtil2 {

    /**
     * Immutable pair returned by both methods; responseCode is -1 whenever post caught an
     * exception.
     */
    public static class HttpResponse2 {
        public final String body;
        public final int responseCode;

        HttpResponse2(String body, int respCode) {
            this.body = body;
            this.responseCode = respCode;
        }
    }

    /**
     * Does a blocking network round trip. channelId must be non-null, because equals is called on
     * it.
     */
    public static HttpResponse2 postOta(final Context ctx, final int productId, final String version,
                                        final String channelId, final String currentVersion, final String utdId) {
        Logger2.info("HttpUtil", "postOta");
        JSONObject jso = new JSONObject();
        // One try covers every put, so a JSONException stops filling at that key, and the request
        // still goes out with the fields gathered so far.
        try {
            jso.put("pt", 1);
            jso.put("pid", productId);
            jso.put("chs", "tv");
            jso.put("clientver", version);
            jso.put("channel", channelId);
            jso.put("deviceid", utdId);
            jso.put("name", currentVersion);
            jso.put("model", DeviceUtils.getDeviceModel());
            jso.put("sv", DeviceUtils.getOsVersion());
            jso.put("te", DeviceInfoUtil.isSelinuxEnforcing() ? "true" : "false");
            jso.put("sys", DeviceInfoUtil.isSystemApp(ctx) ? "true" : "false");

            // pkgname is added only when a context with a non-empty package name exists; otherwise
            // the key is absent rather than empty.
            if (ctx != null) {
                if (ctx.getApplicationInfo() != null && !TextUtils.isEmpty(ctx.getApplicationInfo().packageName)) {
                    jso.put("pkgname", ctx.getApplicationInfo().packageName);
                }
            }
            long totalMemory = SysUtil.getTotalMemory(ctx);
            // Integer division by 1024 twice truncates: 3221225472 becomes 3072, and anything
            // below 1048576 becomes 0. Both values are sent as strings, not numbers.
            long ram = totalMemory / 1024 / 1024;
            long rom = SysUtil.getDataSize() / 1024 / 1024;
            jso.put("ram", Long.toString(ram));
            jso.put("rom", Long.toString(rom));
        } catch (JSONException e) {
            Logger2.warn("HttpUtil", e.toString());
        }
        Logger2.error("http:// httputils:", "channel:" + channelId);
        // The test channel overrides pid with a fixed value in both the body and the query, and
        // ignores productId.
        if (channelId.equals("app_testOta")) {
            try {
                jso.put("pid", 1403);
            } catch (JSONException e) {
                Logger2.warn("HttpUtil", e.toString());
            }
            StringBuilder sb = new StringBuilder();
            sb.append("http://203.0.113.12:8505/config_delivery?pid=1403&ch=").append(channelId)
                    .append("&ver=").append(version).append("&name=").append(currentVersion);
            return HttpUtil2.post(sb.toString(), jso.toString());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("https://ota.vendor.example/config_delivery?pid=").append(productId)
                    .append("&ch=").append(channelId)
                    .append("&ver=").append(version)
                    .append("&name=").append(currentVersion);
            return HttpUtil2.post(sb.toString(), jso.toString());
        }
    }

    /**
     * Sends paramString as the POST body with a JSON content type and reads the whole reply as
     * text. The reader, the writer and the connection are released in finally on every path.
     */
    @SuppressWarnings("resource")
    public static HttpResponse2 post(final String urlString, final String paramString) {
        Logger2.info("HttpUtil", "post" + urlString + paramString);
        String result = "";
        int responseCode = -1;
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.addRequestProperty("Content-Type",
                    "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            dos = new DataOutputStream(conn.getOutputStream());

            dos.writeBytes(paramString);
            dos.flush();
            // Closing and nulling the writer here keeps the finally block from closing it a second
            // time.
            dos.close();
            dos = null;

            reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String responseLine;
            // readLine drops line terminators, so a multi-line reply is joined into one string
            // with no separators.
            while ((responseLine = reader.readLine()) != null) {
                byte bytes[] = responseLine.getBytes("UTF-8");
                String response = new String(bytes);
                sb.append(response);
            }
            Logger2.info("HttpUtil", sb.toString());
            result = sb.toString();
            // The status is read only after the body is read in full. If getInputStream throws, as
            // HttpURLConnection does for error statuses, the code stays -1.
            responseCode = conn.getResponseCode();
        } catch (Exception e) {
            Logger2.warn("HttpUtil", e.toString());
            // a failed request always reports an empty body
            result = "";
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(dos);
            if (conn != null) conn.disconnect();
        }

        return new HttpResponse2(result, responseCode);
    }
}
