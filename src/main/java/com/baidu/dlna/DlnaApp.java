package com.baidu.dlna;

import android.app.Application;
import android.content.Intent;

/** The app's Application: starts the crash fuse, the ad SDK and the renderer service. */
public class DlnaApp extends Application {
    public static volatile boolean adSdkReady = false;

    @Override
    public void onCreate() {
        super.onCreate();
        new com.baidu.libplfuse.FuseUtils(this, getPackageName(), "1.0", 1, false, true).startPlugin();
        startService(new Intent(this, OpenDlnaService.class));
    }
}
