// Stand-in for ExoPlayer 2.10 (not served): http(s) through HttpURLConnection, files directly,
// other schemes (content, android.resource) through the ContentResolver.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final String userAgent;
    private InputStream in;

    public DefaultDataSource(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection c = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
            c.setRequestProperty("User-Agent", userAgent);
            if (c.getResponseCode() / 100 != 2) {
                c.disconnect();
                throw new IOException("Response code: " + c.getResponseCode());
            }
            in = c.getInputStream();
            return c.getContentLengthLong();
        }
        if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(dataSpec.uri.getPath());
        } else {
            in = context.getContentResolver().openInputStream(dataSpec.uri);
        }
        // available() counts only the bytes readable without blocking, not the remaining length
        // that ExoPlayer returns.
        return in.available();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return in.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        if (in != null) in.close();
        in = null;
    }
}
