package com.baidu.adsdk.saferequest.libencrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.IBinder;

import com.baidu.adsdk.saferequest.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentityGateTest {
    private static final String REFUSED = "asyncLoopVerifyUntilSuc";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HttpUtil.INSTANCE.init(app);
        EncryptUtilWrapper.init(app);
    }

    @Test
    public void verifyServerUnreachableLeavesTheGateClosed() {
        assertEquals(VerifyIdentityKt.NET_WORK_ERROR, VerifyIdentityKt.verifySync());
        assertFalse(EncryptUtilWrapper.isVerifyed());
    }

    @Test
    public void everyCryptoCallAnswersWithTheRefusal() {
        assertEquals(REFUSED, EncryptUtilWrapper.encrypt("data"));
        assertEquals(REFUSED, EncryptUtilWrapper.decrypt("data"));
        assertArrayEquals(REFUSED.getBytes(), EncryptUtilWrapper.encryptBytes(new byte[] {1}));
        assertArrayEquals(REFUSED.getBytes(), EncryptUtilWrapper.decryptBytes(new byte[] {1}));
    }

    @Test
    public void providerBinderForOtherProcessesAnswersThroughTheGate() throws Exception {
        Robolectric.setupContentProvider(EncryptProvider.class, "com.baidu.dlna.libencrypt.EncryptProvider");
        IBinder binder = EncryptBinderFetcher.fetchEncryptBinder(app, "main_selection");
        IEncryptlInterface remote = IEncryptlInterface.Stub.asInterface(binder);
        assertFalse(remote.isVerifyed());
        assertEquals(REFUSED, remote.encrypt("data"));
    }
}
