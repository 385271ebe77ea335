/*
 * Wraps an IRemotePlayer binder proxy behind the player interface and forwards each control call
 * and query across it. The constructor registers a RemotePlayerCallback stub with the remote and
 * adds the player to RemotePlayerManager's clients. release undoes both and sets remote to null,
 * after which every remote-backed method returns early or returns its default. A RemoteException
 * is always printed. Commands and getCurrentPosition also report -30000 to the error listener,
 * while the other queries fall back to false or 0. notifyStateChanged posts message 5 with -30001
 * to the handler, and the last accepted surface is cached so the same one is not sent twice.
 */
package com.baidu.adsdk.glsurface.remote;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.Surface;

import com.baidu.adsdk.glsurface.OilZipIndex;
import com.baidu.adsdk.glsurface.IPlayer.OnBufferingListener;
import com.baidu.adsdk.glsurface.IPlayer.OnCompletionListener;
import com.baidu.adsdk.glsurface.IPlayer.OnErrorListener;
import com.baidu.adsdk.glsurface.IPlayer.OnInfoListener;
import com.baidu.adsdk.glsurface.IPlayer.OnPreparedListener;
import com.baidu.adsdk.glsurface.IPlayer.OnSeekListener;
import com.baidu.adsdk.glsurface.IPlayer.OnVideoSizeListener;
import com.baidu.adsdk.glsurface.IPlayer.PlayerConfig;

import java.util.Map;

/**
 * 播放器
 */
public final class RemotePlayer extends OilZipIndex implements RemotePlayerManager.PlayerClient {

    /**
     * Created in the constructor and never cleared in this class, so notifyStateChanged can still
     * post after release.
     */
    Handler handler;
    PlayerConfig config;
    /**
     * Null when the constructor was given null or after release; each forwarding method checks it
     * first.
     */
    IRemotePlayer remote;
    /**
     * Holds the last surface the remote accepted; cleared when setSurface fails and on release.
     */
    private Surface surface;
    /**
     * The listener fields are package-private and are only assigned by the setters below. In this
     * class only errorListener is ever invoked.
     */
    OnPreparedListener preparedListener;
    OnCompletionListener completionListener;
    OnBufferingListener bufferingListener;
    OnSeekListener seekListener;
    OnVideoSizeListener videoSizeListener;
    OnErrorListener errorListener;
    OnInfoListener infoListener;
    /**
     * The same stub instance is registered in the constructor and removed in release, so
     * removeListener gets the object that was added.
     */
    private IPlayerCallback.Stub callback = new RemotePlayerCallback(this);

    /**
     * The handler is built even when remote is null. setListener and addClient share one try, so
     * if setListener throws, the player is never added to the manager but keeps its non-null
     * remote.
     */
    public RemotePlayer(IRemotePlayer remote, PlayerConfig config) {
        this.remote = remote;
        this.config = config;
        this.handler = new RemotePlayerHandler(this);
        if (this.remote != null) {
            try {
                remote.setListener(callback);
                RemotePlayerManager.getInstance().addClient(this);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public final void setOnBufferingListener(OnBufferingListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public final void setOnSeekListener(OnSeekListener listener) {
        this.seekListener = listener;
    }

    @Override
    public final void setOnVideoSizeListener(OnVideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        // With no error listener set, forwarding failures are only printed.
        this.errorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public final void setDataSource(Context context, Uri dataSource, Map<String, String> headers) {
        if (remote == null) {
            return;
        }
        try {
            // The uri and headers travel to the remote wrapped together in one RemoteDataSource.
            remote.setDataSource(new RemoteDataSource(dataSource, headers));
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                // -30000 with extra 0 and a null third argument is the report every failing
                // command in this class sends.
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void reset() {
        if (remote == null) {
            return;
        }
        try {
            // Unlike the other commands, a failed reset is printed but not reported to the error
            // listener.
            remote.reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        if (remote == null) {
            return;
        }
        try {
            // If release throws, removeListener is skipped. The finally block still unregisters
            // from the manager and nulls remote and surface, so a second release returns at the
            // null check.
            remote.release();
            remote.removeListener(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // Removal happens even when the binder calls failed, keeping the manager's client list
            // in step with this player's lifetime.
            RemotePlayerManager.getInstance().removeClient(this);
            this.remote = null;
            this.surface = null;
        }
    }

    @Override
    public final void setVolume(float leftVolume, float rightVolume) {
        if (remote == null) {
            return;
        }
        try {
            remote.setVolume(leftVolume, rightVolume);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void start() {
        if (remote == null) {
            return;
        }
        try {
            // start, pause, stop and resume forward one-to-one with the same failure handling.
            remote.start();
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void pause() {
        if (remote == null) {
            return;
        }
        try {
            remote.pause();
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void stop() {
        if (remote == null) {
            return;
        }
        try {
            remote.stop();
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void resume() {
        if (remote == null) {
            return;
        }
        try {
            remote.resume();
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void seekTo(long mills) {
        if (remote == null) {
            return;
        }
        try {
            // The position is forwarded unchanged as a long.
            remote.seekTo(mills);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setScreenOnWhilePlaying(boolean holdOn) {
        if (remote == null) {
            return;
        }
        try {
            remote.setScreenOnWhilePlaying(holdOn);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setWakeMode(boolean enable) {
        if (remote == null) {
            return;
        }
        try {
            remote.setWakeMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setLooping(boolean looping) {
        if (remote == null) {
            return;
        }
        try {
            remote.setLooping(looping);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setMuted(boolean muted) {
        if (remote == null) {
            return;
        }
        try {
            // The remote method is named setMute.
            remote.setMute(muted);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setAudioStreamType(Context context, int type) {
        if (remote == null) {
            return;
        }
        try {
            // The type is forwarded as setStreamType.
            remote.setStreamType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setSpeed(float value) {
        if (remote == null) {
            return;
        }
        try {
            remote.setSpeed(value);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setSurface(Surface surface) {
        if (remote == null) {
            return;
        }
        // the same non-null surface is not sent again
        if (this.surface == surface && this.surface != null) {
            // With surface S sent once, a second setSurface(S) returns here. Two calls with null
            // both reach the remote, because the check needs a non-null surface.
            return;
        }
        try {
            remote.setSurface(surface);
            // Cached only after the remote accepted the surface, so a failed send never counts as
            // sent.
            this.surface = surface;
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
            // Clearing the cache lets a retry with the same surface go through instead of being
            // skipped.
            this.surface = null;
        }
    }

    @Override
    public final void sendCustomCommand(int arg1, int arg2, long value, String data) {
        if (remote == null) {
            return;
        }
        try {
            // All four arguments are forwarded unchanged to reportEvent.
            remote.reportEvent(arg1, arg2, value, data);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setOption(String key, boolean flag) {
        if (remote == null) {
            return;
        }
        try {
            // Boolean options go to setOptionFlag, while string pairs from setHeader go to the
            // remote's setOption.
            remote.setOptionFlag(key, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final void setHeader(String key, String value) {
        if (remote == null) {
            return;
        }
        try {
            remote.setOption(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-30000, 0, null);
            }
        }
    }

    @Override
    public final boolean isPlaying() {
        if (remote != null) {
            try {
                // On failure the exception is printed and control falls through to the false
                // default, with no error report.
                return remote.isPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final boolean isBuffering() {
        if (remote != null) {
            try {
                return remote.isBuffering();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final int getAudioSessionId() {
        if (remote != null) {
            try {
                return remote.getAudioSessionId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Numeric queries return 0 both when remote is null and on failure, so a caller cannot
        // tell either case from a real 0.
        return 0;
    }

    @Override
    public final int getVideoWidth() {
        if (remote != null) {
            try {
                return remote.getVideoWidth();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public final int getVideoHeight() {
        if (remote != null) {
            try {
                return remote.getVideoHeight();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public final int getBufferPercentage() {
        if (remote != null) {
            try {
                return remote.getBufferPercent();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public final long getCachedDuration() {
        if (remote != null) {
            try {
                return remote.getCachedDuration();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public final long getBytesRead() {
        if (remote != null) {
            try {
                return remote.getBytesRead();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public final int getTrackCount() {
        if (remote != null) {
            try {
                return remote.getTrackCount();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public final int getCurrentPosition() {
        if (remote != null) {
            try {
                return remote.getCurrentPosition();
            } catch (RemoteException e) {
                e.printStackTrace();
                if (errorListener != null) {
                    // Unlike the other queries, a failed position read also reports -30000 before
                    // returning 0.
                    errorListener.onError(-30000, 0, null);
                }
            }
        }
        return 0;
    }

    @Override
    public final void notifyStateChanged() {
        // Only the handler is checked, not remote, so this still posts after release.
        if (handler != null) {
            // message 5 carries the error code -30001 to the handler
            Message msg = Message.obtain(handler, 5);
            // Message.obtain(handler, 5) sets the handler as target, and sendMessage queues the
            // message on that handler's looper.
            msg.arg1 = -30001;
            msg.arg2 = 0;
            msg.obj = null;
            handler.sendMessage(msg);
        }
    }
}
