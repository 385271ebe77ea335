/*
 * Single process-wide hub between the AVTransport side and the active player screen. openMedia
 * records the cast media, classifies it from its DIDL class and starts the picture or player
 * activity; a MediaControl registered through setMediaControl then receives transport commands and
 * queries. The Context and the player are both held weakly, so every forward first checks for null
 * and falls back to 0, false or doing nothing. The remaining getters expose the cast media and its
 * timing to the player screens.
 */
package com.baidu.dlna;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.report2.Reporter2;

import com.baidu.common.log.Logger2;
import com.baidu.dlna.dlnaplay.CustomPlayerActivity;
import com.baidu.dlna.dlnaplay.PictureActivity;
import com.baidu.dlna.util.DidlUtils;

import java.lang.ref.WeakReference;

import org.jupnp.support.model.MediaInfo;

/**
 * Enum singleton; the lint suppression covers the Context it holds, which is kept through a
 * WeakReference.
 */
public enum PlaybackListenerManager {
    @SuppressLint("StaticFieldLeak")
    instance;

    private static final String TAG = "dlna_PlayerManager";

    private WeakReference<Context> contextRef;

    /**
     * Starts as an empty reference so get() is safe to call before any player registers; stop()
     * resets it to empty.
     */
    private WeakReference<MediaControl> currentPlayer = new WeakReference<>(null);
    private MediaInfo mediaInfo;
    /**
     * Rebuilt on every openMedia.
     */
    private Intent launchIntent;

    private PlaybackListenerManager() {
    }

    private void assignPlayer(MediaControl player) {
        currentPlayer = new WeakReference<>(player);
    }

    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public long getDuration() {
        if (currentPlayer.get() == null) {
            return 0;
        }
        return currentPlayer.get().getDuration();
    }

    public long getCurrentPosition() {
        if (currentPlayer.get() == null) {
            return 0;
        }
        return currentPlayer.get().getCurrentPosition();
    }

    /**
     * 0 when no player is registered; PlayerBinderStub returns this value from getVolume.
     */
    public int getPlayerState() {
        return currentPlayer.get() == null ? 0 : currentPlayer.get().getState();
    }

    public boolean isPaused() {
        if (currentPlayer.get() != null) {
            return currentPlayer.get().isPaused();
        }
        return false;
    }

    public void next() {
        Logger2.info(TAG, "next");
        if (currentPlayer.get() != null) {
            currentPlayer.get().next();
        }
    }

    public void pause() {
        Logger2.info(TAG, "pause");
        if (currentPlayer.get() != null) {
            currentPlayer.get().pause();
        }
    }

    //pause 并且 play指暂停播放状态
    public void play() {
        Logger2.info(TAG, "play");
        // With no media opened yet, the media is treated as video (type 1).
        int type = mediaInfo == null ? 1 : getMediaType(mediaInfo.getCurrentURIMetaData());
        if (currentPlayer != null && currentPlayer.get() != null) {
            // Only audio and video resume, and only from a paused state; an image or an already
            // playing player is left alone.
            if (type == 1 || type == 2) {
                if (currentPlayer.get().isPaused()) {
                    Logger2.info(TAG, "pause state, so just play");
                    currentPlayer.get().play();
                } else {
                    Logger2.info(TAG, "is playing now, do nothing");
                }
            } else {
                Logger2.info(TAG, "image resource");
            }
        } else {
            Logger2.info(TAG, "currentPlayer is null");
        }
    }

    public void stop() {
        Logger2.info(TAG, "stop");
        if (currentPlayer.get() != null) {
            currentPlayer.get().stop();
            // The player is dropped after stopping, so later commands are ignored until a new
            // control is set.
            assignPlayer(null);
        }
    }

    /**
     * Reads the upnp:class from the DIDL metadata: a class containing audioItem gives 2, imageItem
     * gives 0, and anything else, including an empty class, gives 1 (video); e.g.
     * object.item.audioItem.musicTrack gives 2.
     */
    private int getMediaType(@NonNull String metaData) {
        String type = DidlUtils.getUpnpClass(metaData);
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("audioItem")) {
                return 2;
            } else if (type.contains("imageItem")) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Replaces the player but keeps the media info from openMedia.
     */
    public synchronized void setMediaControl(MediaControl player) {
        assignPlayer(player);
    }

    /** An old screen opened with its own media: sets the control and the media info. */
    public synchronized void setMediaControl(MediaControl player, MediaInfo info) {
        mediaInfo = info;
        assignPlayer(player);
    }

    /**
     * The media info and open time are replaced before the activity starts, so the getters below
     * already describe the new media.
     */
    public void openMedia(String sUrl, String sMeta) {
        mediaInfo = new MediaInfo(sUrl, sMeta);
        openTime = System.currentTimeMillis();
        Logger2.info(TAG, "url : " + sUrl);
        Logger2.info(TAG, "metaData : " + sMeta);
        int type = getMediaType(mediaInfo.getCurrentURIMetaData());
        try {
            // Each type reports its kind and picks a screen: video and audio use
            // CustomPlayerActivity, images PictureActivity; the type travels in the type extra.
            if (type == 1) {
                Reporter2.getInstance().reportReceive("video", sUrl);
                launchIntent = new Intent(contextRef.get(), CustomPlayerActivity.class);
            } else if (type == 0) {
                Reporter2.getInstance().reportReceive("image", sUrl);
                launchIntent = new Intent(contextRef.get(), PictureActivity.class);
            } else if (type == 2) {
                Reporter2.getInstance().reportReceive("audio", sUrl);
                launchIntent = new Intent(contextRef.get(), CustomPlayerActivity.class);
            }

            launchIntent.setData(Uri.parse(sUrl));
            launchIntent.putExtra("type", type);
            // FLAG_ACTIVITY_NEW_TASK is needed because the Context may not be an activity, e.g.
            // the application context set by PlayerBinderStub.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setAction(Intent.ACTION_VIEW);

            if (contextRef != null && contextRef.get() != null) {
                Logger2.info(TAG, "startActivity activity");
                contextRef.get().startActivity(launchIntent);
            }
        } catch (Exception e) {
            // Any failure while building or starting the intent is logged, not thrown.
            Logger2.error(TAG, e.toString());
        }

    }

    public void seekTo(long millis) {
        Logger2.info(TAG, "seekTo");
        if (currentPlayer.get() != null) {
            currentPlayer.get().seekTo(millis);
        }
    }

    public void setNextUri(String uri) {
        Logger2.info(TAG, "setNextUri");
        MediaControl player = currentPlayer.get();
        if (player != null) {
            player.setUri(uri);
        }
    }

    // The cast media as the old player screens (IjkPlayerActivity) read it. The renderer is not
    // told which control point cast nor asked to restart or switch quality: those keep defaults.
    private long openTime;

    /**
     * Both the key and the id are the cast URI; null before any media is opened.
     */
    public String getMediaKey() {
        return mediaInfo == null ? null : mediaInfo.getCurrentURI();
    }

    public String getMediaId() {
        return getMediaKey();
    }

    public String getMediaTitle() {
        return mediaInfo == null ? null : DidlUtils.getTitle(mediaInfo.getCurrentURIMetaData());
    }

    public String getSenderId() {
        return null;
    }

    public long getStartTime() {
        return openTime;
    }

    /**
     * Milliseconds since openMedia, e.g. opened at 1000 and asked at 2500 gives 1500; before any
     * open, openTime is 0, so this is the whole clock value.
     */
    public long getLoadTime() {
        return System.currentTimeMillis() - openTime;
    }

    public boolean shouldPlayFromStart() {
        return false;
    }

    public int getQualitySwitchMode() {
        return 0;
    }
}
