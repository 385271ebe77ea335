/*
 * Shows a Toast from any thread: on the main thread it appears at once, otherwise a ToastRunnable
 * is posted to a handler bound to the main looper so the Toast is made there.
 */
package com.baidu.dlna.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void show(Context context, String message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            handler.post(new ToastRunnable(context, message, duration));
        }
    }
}
