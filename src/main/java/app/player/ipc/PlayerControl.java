/*
 * Defines a Binder player-control interface and both of its ends. Stub runs on the service side:
 * it reads each numbered transaction and calls the matching method. Proxy, which asInterface hands
 * to remote callers, writes the arguments into a Parcel and sends them through the remote IBinder.
 * Every call carries the same descriptor token and a code from 1 to 12. setPlayback and isPaused
 * declare no RemoteException, so their Proxy versions catch it, while the other calls pass it to
 * the caller.
 */
package app.player.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 播放器控制接口，通过 Binder 进行跨进程通信。
 */
public interface PlayerControl extends IInterface {
    /**
     * Transaction code 7; only the descriptor token is sent, and the reply carries just the
     * exception header.
     */
    void play() throws RemoteException;

    /**
     * Code 8, with the same shape as play.
     */
    void pause() throws RemoteException;

    /**
     * Code 6, with the same shape as play.
     */
    void stop() throws RemoteException;

    /**
     * Code 9; the position travels as one long after the token.
     */
    void seekTo(long position) throws RemoteException;

    /**
     * Code 1 with six values. The boolean travels as an int 1 or 0, and the double follows the
     * float. No RemoteException is declared, so a Proxy caller never sees remote failures here.
     */
    void setPlayback(int winMode, long mediaId, boolean multiWindow, float speed, double defaultSpeed, String reportKey);

    /**
     * Code 4; the reply holds one long after the exception header.
     */
    long getCurrentPosition() throws RemoteException;

    /**
     * Code 2; two strings, path first.
     */
    void setSource(String path, String metaData) throws RemoteException;

    /**
     * Code 11; one string.
     */
    void setUrl(String url) throws RemoteException;

    /**
     * Code 10, with no arguments.
     */
    void next() throws RemoteException;

    /**
     * Code 12; no RemoteException is declared, so a failed call through Proxy comes back as false.
     */
    boolean isPaused();

    /**
     * Code 3; the reply holds one int after the exception header.
     */
    int getVolume() throws RemoteException;

    /**
     * Code 5; the reply holds one long after the exception header.
     */
    long getDuration() throws RemoteException;

    /**
     * Server side: it dispatches transaction codes to the methods below. The code numbers and the
     * order of arguments must match Proxy exactly, or the two sides read each other's data
     * wrongly.
     */
    abstract class Stub extends Binder implements PlayerControl {

        /**
         * Registers this object under the descriptor so that queryLocalInterface on the same
         * binder returns it, which lets asInterface skip the Proxy inside this process.
         */
        public Stub() {
            this.attachInterface(this, "com.baidu.dlnaplugin.IPlayerCtrlInterface");
        }

        /**
         * Returns null for a null binder. If the binder is local and implements PlayerControl, it
         * returns that object. Otherwise it wraps the binder in a new Proxy.
         */
        public static PlayerControl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
            if ((iInterface != null) && (iInterface instanceof PlayerControl)) {
                return (PlayerControl) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {

                // The framework's descriptor query is answered with the descriptor string alone,
                // without an enforceInterface check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    return true;
                }

                case 1: {
                    // enforceInterface reads the token the Proxy wrote first and throws if it
                    // differs, so each case checks it before reading any argument.
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    // Arguments are read in exactly the order Proxy writes them: int, long,
                    // boolean as int, float, double, string.
                    this.setPlayback(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(),
                            data.readDouble(), data.readString());
                    // The no-exception header must come first in the reply so that the Proxy's
                    // readException finds it before any result.
                    reply.writeNoException();
                    return true;
                }

                case 2: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    this.setSource(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }

                case 3: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    int volume = this.getVolume();
                    reply.writeNoException();
                    // The result follows the header, as Proxy.getVolume reads it: readException,
                    // then readInt.
                    reply.writeInt(volume);
                    return true;
                }

                case 4: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    long position = this.getCurrentPosition();
                    reply.writeNoException();
                    reply.writeLong(position);
                    return true;
                }

                case 5: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    long duration = this.getDuration();
                    reply.writeNoException();
                    reply.writeLong(duration);
                    return true;
                }

                case 6: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    this.stop();
                    reply.writeNoException();
                    return true;
                }

                case 7: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    this.play();
                    reply.writeNoException();
                    return true;
                }

                case 8: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    this.pause();
                    reply.writeNoException();
                    return true;
                }

                case 9: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    this.seekTo(data.readLong());
                    reply.writeNoException();
                    return true;
                }

                case 10: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    this.next();
                    reply.writeNoException();
                    return true;
                }

                case 11: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    this.setUrl(data.readString());
                    reply.writeNoException();
                    return true;
                }

                case 12: {
                    data.enforceInterface("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    boolean paused = this.isPaused();
                    reply.writeNoException();
                    // Sent as 1 or 0; Proxy.isPaused maps any nonzero int back to true.
                    reply.writeInt(paused ? 1 : 0);
                    return true;
                }
            }
            // Codes not matched above go to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        // 远端 Binder 的代理实现
        private static class Proxy implements PlayerControl {
            /**
             * The remote binder that every call goes through.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public void play() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, whether the call
                // succeeds or throws.
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    // Flag 0 makes a two-way call, so the thread waits for the Stub's reply.
                    remote.transact(7, transData, reply, 0);
                    // Rethrows an exception the Stub side wrote into the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    remote.transact(8, transData, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    remote.transact(6, transData, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public void seekTo(long position) throws RemoteException {
                android.os.Parcel transData = Parcel.obtain();
                android.os.Parcel reply = Parcel.obtain();
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    transData.writeLong(position);
                    remote.transact(9, transData, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public void setPlayback(int winMode, long mediaId, boolean multiWindow, float speed, double defaultSpeed,
                    String reportKey) {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    // Written in the order Stub case 1 reads them. Java evaluates those reads left
                    // to right, so both sides stay aligned.
                    transData.writeInt(winMode);
                    transData.writeLong(mediaId);
                    // For example, true becomes 1 and false becomes 0; the Stub turns any nonzero
                    // value back into true.
                    transData.writeInt(multiWindow ? 1 : 0);
                    transData.writeFloat(speed);
                    transData.writeDouble(defaultSpeed);
                    transData.writeString(reportKey);
                    remote.transact(1, transData, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    // 接口未声明 RemoteException，远端异常时忽略
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public long getCurrentPosition() throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The 0 is never returned on failure, because any exception from transact or
                // readException propagates out through the finally.
                long position = 0;
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    remote.transact(4, transData, reply, 0);
                    reply.readException();
                    position = reply.readLong();

                } finally {
                    reply.recycle();
                    transData.recycle();
                }
                return position;
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long duration = 0;

                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    remote.transact(5, transData, reply, 0);
                    reply.readException();
                    duration = reply.readLong();

                } finally {
                    reply.recycle();
                    transData.recycle();
                }
                return duration;
            }

            @Override
            public void setSource(String path, String metaData) throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    // Path, then metaData. Stub case 2 reads two strings in this order, so
                    // swapping them here would swap them there.
                    transData.writeString(path);
                    transData.writeString(metaData);
                    remote.transact(2, transData, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public void setUrl(String url) throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    // A null url is written as a null string, and the Stub's readString gives back
                    // null.
                    transData.writeString(url);
                    remote.transact(11, transData, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public void next() throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    remote.transact(10, transData, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
            }

            @Override
            public boolean isPaused() {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isPaused = false;

                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    remote.transact(12, transData, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as paused: 1 gives true and 0 gives false.
                    isPaused = (reply.readInt() == 0) ? false : true;

                } catch (RemoteException e) {
                    // 接口未声明 RemoteException，远端异常时按未暂停处理
                } finally {
                    reply.recycle();
                    transData.recycle();
                }
                return isPaused;
            }

            @Override
            public int getVolume() throws RemoteException {
                Parcel transData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int volume = 0;

                try {
                    transData.writeInterfaceToken("com.baidu.dlnaplugin.IPlayerCtrlInterface");
                    remote.transact(3, transData, reply, 0);
                    reply.readException();
                    volume = reply.readInt();

                } finally {
                    reply.recycle();
                    transData.recycle();
                }
                return volume;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this Proxy, so calling asInterface on it
                // again goes through the same transport.
                return remote;
            }
        }
    }
}
