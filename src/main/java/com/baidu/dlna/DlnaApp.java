package com.baidu.dlna;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The app's Application: starts the crash fuse, the ad SDK and the renderer service. */
public class DlnaApp extends Application {
    /**
     * Volatile so other threads see the change; set only after the ad SDK's init has returned.
     */
    public static volatile boolean adSdkReady = false;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            new com.baidu.libplfuse.FuseUtils(this, getPackageName(), info.versionName, info.versionCode, false, true).startPlugin();
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            com.baidu.adsdk.AdWrapper.INSTANCE.init(this, meta.getString("AD_APP_SID"), meta.getString("AD_CHANNEL_CODE"), meta.getString("AD_MEDIA_ID"));
            adSdkReady = true;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is expected to resolve; if it does not, that is treated as
            // fatal.
            throw new IllegalStateException(e);
        }
        // Runs after the ad SDK init, so when it is reached, adSdkReady is already true.
        startService(new Intent(this, OpenDlnaService.class));
    }
}
