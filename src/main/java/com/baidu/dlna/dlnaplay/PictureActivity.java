/*
 * Shows one image from the intent's data URI with Picasso, scaled to fit inside 1920×1080, with a
 * fallback image if loading fails. The image is loaded again on every onStart and on each new
 * intent, and the back key follows a two-press exit rule.
 */
package com.baidu.dlna.dlnaplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.dlna.R;
import com.baidu.dlna.util.ToastUtil;
import com.qihoo360.replugin.loader.a.PluginActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PictureActivity extends PluginActivity {
    private ImageView imageView;
    long lastBackPressTime = 0;

    private void loadImage(@NonNull Intent intent){
        Uri uri = intent.getData();
        // The URI comes straight from the intent's data, with no check for null.
        RequestCreator urlBuilder = Picasso.with(this).load(uri);

        urlBuilder.centerInside();
        // centerInside needs a target size from resize; together they scale the image to fit
        // inside 1920×1080 while keeping its aspect ratio.
        urlBuilder.resize(1920, 1080);
        urlBuilder.error(R.mipmap.loadfail);
        urlBuilder.into(imageView, new PictureLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);

        imageView = findViewById(R.id.ijk_img);
        ToastUtil.show(this,"正在打开图片", Toast.LENGTH_LONG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept, so a restart reloads this image and not the first one.
        setIntent(intent);
        loadImage(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadImage(getIntent());
    }

    /**
     * Exits only on a second press within 2000 ms; a first press, or one after a longer gap, shows
     * the hint and restarts the window. Unlike the player screen, nothing is reported here.
     */
    private void handleBackPress(){
        if(System.currentTimeMillis() - lastBackPressTime > 2000){
            ToastUtil.show(getApplicationContext(),"再次点击返回键，将退出投屏", Toast.LENGTH_SHORT);
            lastBackPressTime = System.currentTimeMillis();
        } else{
            finish();
        }
    }
}
