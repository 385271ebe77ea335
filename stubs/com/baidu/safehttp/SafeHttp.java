// Stand-in for SafeHttp (the secure DNS and TLS socket factory library): resolves names with the
// platform's resolver and hands out the platform's SSL socket factory.
package com.baidu.safehttp;

import android.content.Context;

import java.net.InetAddress;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class SafeHttp {
    private static SSLSocketFactory socketFactory;

    public static void initForSDK(Context context) {
        socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    /** The factory set up by initForSDK, or null before it. */
    public static SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    /** The host's first address as text, or "" when it does not resolve. */
    public static String getDnsResolveResult(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
