// Stand-in for ExoPlayer 2.10 (not served): every source reads its media (or manifest) through
// its data source; a WAV header gives the duration, other media leave it unknown. Each kind's
// Factory (DASH, HLS, SmoothStreaming, progressive) makes one.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BaseMediaSource implements MediaSource {
    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;

    private BaseMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    public static class Factory {
        private final DataSource.Factory dataSourceFactory;

        protected Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public MediaSource createMediaSource(Uri uri) {
            return new BaseMediaSource(dataSourceFactory, uri);
        }
    }

    /** Opens and reads the head of the media; returns its duration in ms or C.TIME_UNSET. */
    public long load() throws IOException {
        DataSource source = dataSourceFactory.createDataSource();
        byte[] head = new byte[44];
        int n = 0;
        try {
            source.open(new DataSpec(uri));
            for (int r; n < head.length && (r = source.read(head, n, head.length - n)) > 0; ) n += r;
        } finally {
            source.close();
        }
        ByteBuffer b = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        // Extra chunks before "data" leave the duration unknown.
        boolean wav = n == 44 && new String(head, 0, 4).equals("RIFF") && new String(head, 8, 4).equals("WAVE")
                && new String(head, 36, 4).equals("data") && b.getInt(28) > 0;
        // E.g. 88200 data bytes at a byte rate of 44100 give 2000 ms.
        return wav ? (b.getInt(40) & 0xffffffffL) * 1000 / b.getInt(28) : C.TIME_UNSET;
    }
}
