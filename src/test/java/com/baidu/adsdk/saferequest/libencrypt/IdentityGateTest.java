package com.baidu.adsdk.saferequest.libencrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.adsdk.common.SdkConfig;
import com.baidu.adsdk.saferequest.HttpUtil;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentityGateTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HttpUtil.INSTANCE.init(app);
        EncryptUtilWrapper.init(app);
    }

    @Test
    public void verifyServerUnreachableLeavesTheGateClosed() {
        // No verify server is reachable here. The result is NET_WORK_ERROR and the gate stays
        // closed.
        assertEquals(VerifyIdentityKt.NET_WORK_ERROR, VerifyIdentityKt.verifySync());
        assertFalse(EncryptUtilWrapper.isVerifyed());
    }

    @Test
    public void everyCryptoCallAnswersWithTheRefusal() {
        // While unverified, every crypto call returns null rather than a result or an exception.
        assertNull(EncryptUtilWrapper.encrypt("data"));
        assertNull(EncryptUtilWrapper.decrypt("data"));
        assertNull(EncryptUtilWrapper.encryptBytes(new byte[] {1}));
        assertNull(EncryptUtilWrapper.decryptBytes(new byte[] {1}));
    }

    @Test
    public void providerBinderForOtherProcessesAnswersThroughTheGate() throws Exception {
        // The provider is registered under the authority that the binder fetch queries. Without
        // it, no binder comes back.
        Robolectric.setupContentProvider(EncryptProvider.class, "com.baidu.dlna.libencrypt.EncryptProvider");
        IBinder binder = EncryptBinderFetcher.fetchEncryptBinder(app, "main_selection");
        IEncryptlInterface remote = IEncryptlInterface.Stub.asInterface(binder);
        // The remote interface goes through the same gate, so it too is unverified and refuses.
        assertFalse(remote.isVerifyed());
        assertNull(remote.encrypt("data"));
    }

    /** A main process that died: every call on its binder fails. */
    public static class DeadMainProcess extends EncryptProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor carries a binder whose every transaction throws DeadObjectException.
            return EncryptBinderFetcher.EncryptBinderCursor.queryBinder(new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    throw new DeadObjectException();
                }
            });
        }
    }

    @Test
    public void aFailedCallFromAnotherProcessAnswersNull() throws Exception {
        Robolectric.setupContentProvider(DeadMainProcess.class, "com.baidu.dlna.libencrypt.EncryptProvider");
        // The private static flag is flipped by reflection so that calls take the cross-process
        // path. The finally restores it for later tests.
        Field main = SdkConfig.class.getDeclaredField("isMainProcess");
        main.setAccessible(true);
        boolean was = main.getBoolean(null);
        main.set(null, false);
        try {
            // The remote DeadObjectException must come back as null, not be thrown to the caller.
            assertNull(EncryptUtilWrapper.encrypt("data"));
            assertNull(EncryptUtilWrapper.decrypt("data"));
        } finally {
            main.set(null, was);
        }
    }
}
