package com.baidu.common.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up shared by the player screens; call it in onCreate before setContentView.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * A title-less full-screen window that keeps the TV screen on while the activity is shown.
     */
    public static void setup(Activity activity) {
        // requestWindowFeature throws once content has been added, which is why this must run
        // before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both flags apply only to this window, so the screen may turn off again once the activity
        // leaves.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
