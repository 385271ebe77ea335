// Stand-in for the cloud storage client (com.baidubce): PUTs a file to ENDPOINT/BUCKET/KEY, signed
// with bce-auth-v1 from the session credentials, reporting progress after each upload part.
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BosClient {
    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
    }

    public PutObjectResponse putObject(PutObjectRequest request) throws Exception {
        String path = "/" + encode(request.getBucketName()) + "/" + encode(request.getKey()).replace("%2F", "/");
        URL url = new URL(config.endpoint + path);
        long total = request.getFile().length();
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(total);
        conn.setRequestProperty("Authorization", authorization(path, url.getAuthority()));
        conn.setRequestProperty("x-bce-security-token", config.credentials.getSessionToken());
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        try (InputStream in = new FileInputStream(request.getFile()); OutputStream out = conn.getOutputStream()) {
            byte[] part = new byte[(int) Math.max(1, config.uploadSegmentPart)];
            long sent = 0;
            for (int n; (n = in.read(part)) > 0; ) {
                if (request.isCanceled()) {
                    conn.disconnect();
                    throw new IOException("upload canceled");
                }
                out.write(part, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, sent, total);
                }
            }
        }
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("put object failed: " + code + " " + conn.getResponseMessage());
        }
        return new PutObjectResponse(conn.getHeaderField("ETag"));
    }

    /** bce-auth-v1/ak/timestamp/expiry/host/signature over "PUT\npath\n\nhost:authority". */
    private String authorization(String path, String host) throws Exception {
        DefaultBceSessionCredentials c = config.credentials;
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String prefix = "bce-auth-v1/" + c.getAccessKeyId() + "/" + utc.format(new Date()) + "/1800";
        String signingKey = hmacHex(c.getSecretKey(), prefix);
        String canonical = "PUT\n" + path + "\n\nhost:" + encode(host);
        return prefix + "/host/" + hmacHex(signingKey, canonical);
    }

    private static String hmacHex(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String encode(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
