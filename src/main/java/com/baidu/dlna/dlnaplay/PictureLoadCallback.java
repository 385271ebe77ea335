/*
 * Picasso callback for the picture screen. It logs whether an image load succeeded or failed under
 * the dlna_PictureActivity tag and has no other effect.
 */
package com.baidu.dlna.dlnaplay;

import android.util.Log;

import com.squareup.picasso.Callback;

/**
 * 图片加载回调
 *
 */
class PictureLoadCallback implements Callback {

    final PictureActivity activity;


    PictureLoadCallback(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Log.i("dlna_PictureActivity", "Picasso onSuccess");
    }

    @Override
    public void onError() {
        Log.i("dlna_PictureActivity", "Picasso onError");
    }
}
