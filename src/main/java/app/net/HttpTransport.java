/*
 * Sends one HTTP or HTTPS request built from a URL, caller headers, an optional UTF-8 body and two
 * timeouts, and follows redirects itself instead of letting the connection do it. Callers set
 * headers, body and timeouts before execute, which then opens a fresh connection for each hop and
 * resends the same method, headers and body to every redirect target. On TLS hops it installs a
 * hostname verifier, kept in a static per-host cache shared by all instances. The final connection
 * and its input stream stay open in fields until close releases them, and in mode 1 the body
 * becomes the string getResponse returns.
 */
package app.net;

import android.text.TextUtils;

import com.baidu.common.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import lombok.SneakyThrows;

public class HttpTransport implements Transport {
    /**
     * Static and shared by every instance; a ConcurrentHashMap lets several threads running
     * execute at once read and add verifiers.
     */
    public static Map<String, HostnameVerifier> hostVerifiers = new ConcurrentHashMap<>();

    public final URL url;
    public final String host;
    public final boolean https;
    /**
     * Holds only entries with non-empty key and value. They are applied after the computed Host
     * header on every hop, so a caller-set "Host" entry replaces it.
     */
    public final Map<String, String> headers = new HashMap<>();
    /**
     * Millisecond values passed to every hop's connection; the default 20000 is 20 seconds.
     */
    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public byte[] body;
    /**
     * Set only on the final, non-redirect hop. It stays open until close.
     */
    public HttpURLConnection connection;
    public InputStream responseStream;
    /**
     * Stays null until a mode 1 execute reads the body, and becomes "" when that read fails.
     */
    public String response;

    /**
     * Lets the checked MalformedURLException from an invalid URL escape the constructor unchecked.
     */
    @SneakyThrows
    public HttpTransport(String url) {
        this.url = new URL(url);
        this.host = this.url.getHost();
        this.https = url.startsWith("https");
    }

    @Override
    public void setHeader(String key, String value) {
        // A null or empty key or value is dropped silently, and an empty value does not remove a
        // header that was set earlier.
        if (!TextUtils.isEmpty(key)){
            if (!TextUtils.isEmpty(value)){
                this.headers.put(key, value);
            }
        }
    }

    @Override
    public void setBody(String body) {
        try {
            // A null body throws NullPointerException here, which is caught and printed, so any
            // previous body is kept.
            this.body = body.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    @Override
    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    @Override
    public String getResponse() {
        return this.response;
    }

    @Override
    @SneakyThrows
    public int execute(int mode, String httpMethod) {
        // Stays 0 if all five hops redirect, which matches the return value at the end.
        int responseCode = 0;
        URL u = url;
        // Tracks the current hop's host. It is sent as the Host header and used as the verifier
        // cache key, and each redirect replaces it.
        String host =this.host;
        // Follows at most five redirects manually
        for (int redirect = 0; redirect < 5; redirect++) {
            HttpURLConnection connection;
            // A redirect may change the scheme, so TLS is taken only while the current URL is https.
            if (this.https && "https".equals(u.getProtocol())) {
                HttpsURLConnection c = (HttpsURLConnection) u.openConnection();
                connection = c;
                c.setRequestProperty("Host", host);
                HostnameVerifier v = null;
                if (!TextUtils.isEmpty(host)) {
                    v = hostVerifiers.get(host);
                    // Two threads may both miss and create a verifier; the later put replaces the
                    // earlier, and both check the same host.
                    if (v == null) {
                        v = new HostVerifier(host);
                        hostVerifiers.put(host, v);
                    }
                }
                c.setHostnameVerifier(v);
            }  else {
                connection = (HttpURLConnection) u.openConnection();
                connection.setRequestProperty("Host", host);
            }

            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.setRequestMethod(httpMethod);
            // With automatic redirects off, a 3xx reply comes back here as-is and this loop
            // chooses the next URL.
            connection.setInstanceFollowRedirects(false);
            for(Map.Entry<String, String> hv : headers.entrySet()) {
                 connection.setRequestProperty(hv.getKey(), hv.getValue());
            }
            // The body is written again on every hop. setDoOutput must be true before
            // getOutputStream.
            if (this.body != null) {
                if (!connection.getDoOutput()) {
                    connection.setDoOutput(true);
                }
                OutputStream os = connection.getOutputStream();
                os.write(body);
                os.close();
            }

            // Sends the request and blocks until the status line arrives, within the read timeout.
            responseCode = connection.getResponseCode();
            Logger2.debugf("httpCode=%d, redirect=%d", responseCode, redirect + 1);
            // Codes 301 and 302 take the else branch, while 303 and 307 fall past the nested
            // checks to the identical redirect steps below. Any other code, 308 included, is
            // final.
            if (responseCode != 301 && responseCode != 302) {
                if (responseCode != 303) {
                    if (!(responseCode == 307)) {
                        try {
                            // Stored before the stream is opened, so close can still disconnect
                            // when getInputStream throws.
                            this.connection = connection;
                            // HttpURLConnection throws here for error statuses such as 404, which
                            // ends in the catch below. The status is still returned.
                            InputStream is = connection.getInputStream();
                            this.responseStream = is;
                            if (mode == 2) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                byte[] buf = new byte[4096];
                                while (true) {
                                    int r = is.read(buf);
                                    if (r == -1) {
                                        break;
                                    }
                                    baos.write(buf, 0, r);
                                }
                                baos.close();
                                baos.toByteArray();
                            } else if (mode == 1) {
                                try {
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] buf = new byte[4096];
                                    while (true) {
                                        int r = is.read(buf);
                                        if (r == -1) {
                                            break;
                                        }
                                        baos.write(buf, 0, r);
                                    }
                                    this.response = baos.toString("UTF-8");
                                    baos.close();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    this.response = "";
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After a failure the error stream, if there is one, is closed, and
                            // response keeps whatever value it had before.
                            InputStream es = connection.getErrorStream();
                            if (es != null) {
                                es.close();
                            }
                        }

                        connection.getContentLength();
                        return responseCode;
                    }
                }
                String location = connection.getHeaderField("Location");
                u = new URL(u, location);
                host = u.getHost();
                Logger2.logf("location=%s,host=%s", location, host);
                // Each redirect hop is disconnected before the next one opens.
                connection.disconnect();
            } else {
                String location = connection.getHeaderField("Location");
                u = new URL(u, location);
                host= u.getHost();
                Logger2.logf("location=%s,host=%s", location, host);
                connection.disconnect();
            }
        }
        // Reached only after five redirects. connection and responseStream are not set by this
        // call.
        return 0;
    }

    @Override
    public void close() {
        // Either field may be null if execute never reached a final hop. The stream is closed
        // before the connection is disconnected.
        if (responseStream != null) {
            try {
                this.responseStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.connection != null ) {
            this.connection.disconnect();
        }
    }

    /**
     * Stored per host in hostVerifiers and checks each TLS session with the platform's default
     * verifier against its stored host.
     */
    public static class HostVerifier implements HostnameVerifier {

        public final String host;

        public HostVerifier(String host) {
            this.host = host;
        }

        // Checks the certificate against the stored host rather than the connected hostname
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
        }
    }
}
