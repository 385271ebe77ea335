// Stand-in for ExoPlayer 2.10 (not served): see BaseMediaSource.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource {
    public static final class Factory extends BaseMediaSource.Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
            super(dataSourceFactory);
        }
    }
}
