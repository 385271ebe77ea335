/*
 * Holds a context, message and duration so a Toast can be built and shown later on whichever
 * thread runs it, which ToastUtil makes the main thread.
 */
package com.baidu.dlna.util;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Context context;
    final String message;
    final int duration;

    ToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override public void run() {
        Toast.makeText(context, message, duration).show();
    }
}
