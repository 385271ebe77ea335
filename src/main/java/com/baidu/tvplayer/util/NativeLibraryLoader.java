package com.baidu.tvplayer.util;

/** Loads ijkplayer's native libraries once; ready when all of them loaded. */
public enum NativeLibraryLoader {
    INSTANCE;

    /**
     * Null until the first call. The outcome, success or failure, is kept and never retried.
     */
    private Boolean ready;

    public synchronized boolean isReady() {
        if (ready == null) {
            try {
                System.loadLibrary("ijkffmpeg");
                System.loadLibrary("ijksdl");
                System.loadLibrary("ijkplayer");
                ready = true;
            } catch (Throwable t) {
                ready = false;
            }
        }
        return ready;
    }
}
