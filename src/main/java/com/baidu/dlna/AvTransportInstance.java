/*
 * Holds the playback state of one AVTransport instance and drives a player through the
 * PlayerControl proxy. Transport commands and queries are forwarded to playerProxy; while it is
 * null they only log, and setUri binds PlayerCtrlService instead. Volume is read and written on
 * the system music stream as a 0..1 ratio, and volume changes are evented through the
 * rendering-control LastChange. A RemoteException from the proxy is printed and not rethrown.
 */
package com.baidu.dlna;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.RemoteException;

import app.player.ipc.PlayerControl;

import com.baidu.common.log.Logger2;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.lastchange.ChannelMute;
import org.jupnp.support.renderingcontrol.lastchange.ChannelVolume;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable;

public class AvTransportInstance {
    private static final String TAG = "dlna_MediaPlayerImpl";

    private UnsignedIntegerFourBytes instanceId;

    /**
     * Both LastChange objects are passed in by AvTransportInstanceMap; renderingControlChange is
     * written in setVolume.
     */
    private final LastChange avTransportChange;
    private final LastChange renderingControlChange;

    private MediaInfo mediaInfo;
    /**
     * System volume ratio read just before the last setVolume; setMute(false) restores it after a
     * mute.
     */
    private double previousVolume;
    /**
     * Weak so this instance does not keep the Context alive; once it is cleared, volume reads
     * return 0.
     */
    private WeakReference<Context> contextRef;
    /**
     * Assigned from outside this class through package access; while null, transport calls only
     * log.
     */
    PlayerControl playerProxy = null;

    AvTransportInstance(Context context, UnsignedIntegerFourBytes instanceId, LastChange avTransportChange, LastChange renderingControlChange) {
        this.contextRef = new WeakReference<>(context);
        this.instanceId = instanceId;
        this.avTransportChange = avTransportChange;
        this.renderingControlChange = renderingControlChange;
    }

    /**
     * Splits seconds into HH:MM:SS, e.g. 3725 becomes 01:02:05; hours are not capped at 99.
     */
    private String formatTime(long totalSeconds) {
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds % 3600) / 60);
        int seconds = (int) (totalSeconds % 60);

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    private LastChange getRenderingControlChange() {
        return renderingControlChange;
    }

    /**
     * Current music stream level divided by its maximum, e.g. 6 of 15 gives 0.4; returns 0 when
     * the Context or AudioManager is gone.
     */
    private double readVolumeRatio() {
        if (contextRef != null && contextRef.get() != null) {
            AudioManager audio = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                return audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                        / (double) audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        }
        return 0;
    }

    /**
     * The proxy's times are milliseconds and are cut to whole seconds before formatting; the
     * current time fills both the relative and absolute fields, and the track is 0.
     */
    PositionInfo getPositionInfo() {
        long currentTime = 0, totalTime = 0;
        String uri = "";
        try {
            if (playerProxy != null) {
                currentTime = playerProxy.getCurrentPosition();
                totalTime = playerProxy.getDuration();
            } else {
                Logger2.error(TAG, "getCurrentPositionInfo play is null");
            }
            uri = mediaInfo.getCurrentURI();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return new PositionInfo(
                0,
                formatTime(totalTime / 1000),
                uri,
                formatTime(currentTime / 1000),
                formatTime(currentTime / 1000)
        );
    }

    /**
     * The player state comes through the proxy's getVolume call; 0 maps to STOPPED, 1 to PLAYING
     * and any other value to PAUSED_PLAYBACK, so a missing proxy reports STOPPED.
     */
    TransportInfo getTransportInfo() {
        int state = 0;
        try {
            if (playerProxy != null) {
                state = playerProxy.getVolume();
            } else {
                Logger2.error(TAG, "getCurrentTransportInfo play is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return state == 0 ? new TransportInfo(TransportState.STOPPED) :
                state == 1 ? new TransportInfo(TransportState.PLAYING) :
                        new TransportInfo(TransportState.PAUSED_PLAYBACK);
    }

    UnsignedIntegerFourBytes getInstanceId() {
        return instanceId;
    }

    double getVolume() {
        return readVolumeRatio();
    }

    void playNext() {
        try {
            if (playerProxy != null) {
                playerProxy.next();
            } else {
                Logger2.error(TAG, "next play is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void pause() {
        Logger2.info(TAG, "pause");
        try {
            if (playerProxy != null) {
                playerProxy.pause();
            } else {
                Logger2.error(TAG, "pause play is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void play() {
        Logger2.info(TAG, "play");
        try {
            if (playerProxy != null) {
                playerProxy.play();
            } else {
                Logger2.error(TAG, "play getProxy is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void stop() {
        Logger2.info(TAG, "stop");
        try {
            if (playerProxy != null) {
                playerProxy.stop();
            } else {
                Logger2.error(TAG, "stop play is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The media info is stored first so getMediaInfo and getPositionInfo see it at once. Binding
     * is asynchronous, so with no proxy yet the media info is handed to PlayerServiceConnection
     * instead of being set on the player here.
     */
    void setUri(MediaInfo mediaInfo) {
        Logger2.info(TAG, "setURI");
        this.mediaInfo = mediaInfo;
        if (playerProxy == null) {
            Intent intent = new Intent(contextRef.get(), PlayerCtrlService.class);
            contextRef.get().bindService(intent, new PlayerServiceConnection(this, mediaInfo), Context.BIND_AUTO_CREATE);
        } else {
            try {
                if (playerProxy != null) {
                    playerProxy.setSource(mediaInfo.getCurrentURI(), mediaInfo.getCurrentURIMetaData());
                } else {
                    Logger2.error(TAG, "setURI getProxy is null");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixed set, independent of the player's state.
     */
    TransportAction[] getTransportActions() {
        return new TransportAction[]{
                TransportAction.Play,
                TransportAction.Pause,
                TransportAction.Seek,
                TransportAction.Stop
        };
    }

    void seekTo(long millis) {
        try {
            if (playerProxy != null) {
                playerProxy.seekTo(millis);
            } else {
                Logger2.error(TAG, "seekTo play is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * The offset is added to the proxy's current position, e.g. 30000 + 10000 seeks to 40000 ms; a
     * negative offset seeks back.
     */
    void seekRelative(long millis) {
        try {
            if (playerProxy != null) {
                long currentTime = playerProxy.getCurrentPosition();
                long seekTo = currentTime + millis;
                playerProxy.seekTo(seekTo);
            } else {
                Logger2.error(TAG, "seekOffset play is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the 0..1 ratio to a stream index and truncates, e.g. 0.5 of max 15 sets 7; FLAG_SHOW_UI
     * shows the system volume panel.
     */
    private void applySystemVolume(double volume) {
        if (contextRef != null && contextRef.get() != null) {
            AudioManager audio = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                        (int) (volume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    void setNextUri(String uri) {
        try {
            if (playerProxy != null) {
                playerProxy.setUrl(uri);
            } else {
                Logger2.error(TAG, "setNextUri play is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * previousVolume is read before the new level is applied, so it holds the level being left. A
     * Mute change is evented only when the level crosses zero: true when going to 0, false when
     * leaving 0. The evented Volume is the requested ratio times 100, e.g. 0.5 gives 50, not the
     * truncated stream index.
     */
    void setVolume(double volume) {
        previousVolume = readVolumeRatio();
        applySystemVolume(volume);

        ChannelMute eventedValueMuted = null;
        if ((previousVolume == 0 && volume > 0) ||
                (previousVolume > 0 && volume == 0)) {
            eventedValueMuted = new ChannelMute(Channel.Master, previousVolume > 0);
        }
        getRenderingControlChange().setEventedValue(
                getInstanceId(),
                new RenderingControlVariable.Volume(
                        new ChannelVolume(Channel.Master, (int) (volume * 100))
                ),
                eventedValueMuted != null ? new RenderingControlVariable.Mute(eventedValueMuted) : null

        );
    }

    /**
     * Trace: at 0.4, setMute(true) calls setVolume(0), which stores 0.4 in previousVolume;
     * setMute(false) then sees 0 and restores 0.4. A request that matches the current state does
     * nothing.
     */
    void setMute(boolean desiredMute) {
        if (desiredMute && readVolumeRatio() > 0) {
            setVolume(0);
        } else if (!desiredMute && readVolumeRatio() == 0) {
            setVolume(previousVolume);
        }
    }
}
