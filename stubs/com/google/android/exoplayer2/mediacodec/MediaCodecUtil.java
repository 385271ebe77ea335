// Stand-in for ExoPlayer 2.10 (not served): the device's decoders could not be queried.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public static class DecoderQueryException extends Exception {
    }
}
