/*
 * Binder contract for the five encryption operations, split in the usual way between a
 * service-side Stub and a client-side Proxy. A Proxy writes the interface token and arguments into
 * a Parcel and transacts with a numeric code. Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the local implementation and writes an exception marker
 * followed by the result. asInterface decides whether a caller talks to the object directly or
 * through a Proxy. Both sides use the same DESCRIPTOR and code constants, so changing either
 * changes the wire format between processes.
 */
package com.baidu.adsdk.saferequest.libencrypt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEncryptlInterface extends IInterface {

    boolean isVerifyed() throws RemoteException;

    String encrypt(String data) throws RemoteException;

    String decrypt(String data) throws RemoteException;

    byte[] encryptBytes(byte[] bytes) throws RemoteException;

    byte[] decryptBytes(byte[] bytes) throws RemoteException;

    public static abstract class Stub extends Binder implements IEncryptlInterface {
        /**
         * Written as the interface token by each Proxy call and checked by enforceInterface in the
         * Stub; a mismatch makes the Stub reject the call.
         */
        private static final String DESCRIPTOR = "com.baidu.adsdk.saferequest.libencrypt.IEncryptlInterface";
        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow the order declared here, not the
         * interface's method order. The numeric value is what crosses the process boundary.
         */
        static final int TRANSACTION_decrypt = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_encrypt = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isVerifyed = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_encryptBytes = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_decryptBytes = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process, the binder is the Stub itself and is returned directly with no
         * parcelling. For a remote binder, queryLocalInterface returns null and a Proxy wraps it.
         * A null binder gives null.
         */
        public static IEncryptlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (IEncryptlInterface)((iin != null) && (iin instanceof IEncryptlInterface) ? (IEncryptlInterface)iin : new Proxy(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the platform's request for the descriptor and is
                // answered without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_decrypt:
                    data.enforceInterface(DESCRIPTOR);
                    String _result0 = decrypt(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result0);
                    return true;
                case TRANSACTION_encrypt:
                    data.enforceInterface(DESCRIPTOR);
                    String _result1 = encrypt(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result1);
                    return true;
                // The boolean is sent as an int, 1 or 0, and the Proxy treats any non-zero value
                // as true.
                case TRANSACTION_isVerifyed:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result2 = isVerifyed();
                    reply.writeNoException();
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case TRANSACTION_encryptBytes:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray returns null when a null array was written, so a null
                    // argument reaches the implementation as null.
                    byte[] _result3 = encryptBytes(data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result3);
                    return true;
                case TRANSACTION_decryptBytes:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result4 = decryptBytes(data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result4);
                    return true;
            }
            // Unknown codes fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation holding the remote binder. Each method blocks until the reply
         * arrives, because transact is called with flags 0.
         */
        private static class Proxy implements IEncryptlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String decrypt(String data) throws RemoteException {
                // Both parcels come from the platform pool and are returned in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_decrypt, _data, _reply, 0);
                    // Rethrows an exception that the service side wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String encrypt(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_encrypt, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isVerifyed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isVerifyed, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] encryptBytes(byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The array's length and contents travel together and are read back by
                    // createByteArray on the Stub side.
                    _data.writeByteArray(bytes);
                    mRemote.transact(Stub.TRANSACTION_encryptBytes, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] decryptBytes(byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(bytes);
                    mRemote.transact(Stub.TRANSACTION_decryptBytes, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
