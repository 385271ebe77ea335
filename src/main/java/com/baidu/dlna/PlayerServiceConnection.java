package com.baidu.dlna;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.player.ipc.PlayerControl;

import com.baidu.common.log.Logger2;

import org.jupnp.support.model.MediaInfo;

/** Hands the bound player control to the AVTransport instance, then opens the media it waited with. */
class PlayerServiceConnection implements ServiceConnection {

    final AvTransportInstance instance;
    final MediaInfo mediaInfo;

    PlayerServiceConnection(AvTransportInstance instance, MediaInfo mediaInfo) {
        this.instance = instance;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Set before setSource so the proxy is already in place if the call fails.
        instance.playerProxy = PlayerControl.Stub.asInterface(service);
        try {
            // Opens the media the instance held while the bind was pending; a remote failure is
            // only logged.
            instance.playerProxy.setSource(mediaInfo.getCurrentURI(), mediaInfo.getCurrentURIMetaData());
        } catch (RemoteException e) {
            Logger2.error("dlna_MediaPlayerImpl", e.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared when the player process goes away, so callers must check for null before using
        // it.
        instance.playerProxy = null;
    }
}
