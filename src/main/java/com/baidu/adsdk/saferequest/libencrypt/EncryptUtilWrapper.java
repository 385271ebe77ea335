/*
 * Front door for encryption and decryption that chooses where the work runs. In the main process,
 * calls go straight to the native EncryptUtil methods, but only after a background thread started
 * by init has set the shared verify flag. In other processes, each call fetches the provider's
 * binder through EncryptBinderFetcher, using the application stored by init, and calls it via
 * IEncryptlInterface, so init must run first in every process. Failures are logged and reported as
 * null or false rather than thrown.
 */
package com.baidu.adsdk.saferequest.libencrypt;

import android.app.Application;
import android.os.IBinder;
import android.util.Log;

import com.baidu.common.log.Logger2;
import com.baidu.adsdk.common.RandomUtil;
import com.baidu.adsdk.common.SdkConfig;

public class EncryptUtilWrapper {

    /**
     * Written by the verification thread and read by callers on other threads, hence volatile. It
     * starts false, so main-process calls return null until verification succeeds.
     */
    private static volatile boolean verify = false;

    /**
     * Set by the first init with a non-null application. While it is null, the non-main-process
     * paths get no binder, because the fetcher returns null for a null context.
     */
    private static Application sApp;

    private static String TAG = "EncryptUtilWrapper";

    private static final String FAILEDMSG = "asyncLoopVerifyUntilSuc";
    private static final String MAIN_SELECTION = "main_selection";

    private static void asyncLoopVerifyUntilSuc() {
        // retries verification at random intervals until it succeeds or is rejected
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Result codes: 0 marks success and ends the thread; -2 ends it with verify left
                // false; any other value waits and tries again, with no limit on attempts.
                boolean isKilled = false;
                while (true) {
                    int result = verifyEncryptSync();
                    if (result == 0) {
                        verify = true;
                        return;
                    } else if (result == -2) {
                        isKilled = true;
                        break;
                    }

                    try {
                        // The pause is RandomUtil.randomInt(2, 8) converted from seconds to
                        // milliseconds; for example, 5 gives 5000 ms.
                        Thread.sleep(RandomUtil.randomInt(2, 8) * 1000);
                    } catch (Exception e) {
                        //ignore
                    }
                }
                if (isKilled) {
                    verify = false;
                }
            }
        }).start();


    }

    /**
     * Failures (not verified, no binder, a failed binder call) return null instead of throwing.
     */
    public static String decrypt(String data) {
        if (SdkConfig.isMainProcess()) {
            if (!verify) {
                Logger2.error(TAG, FAILEDMSG);
                return null;
            }
            // An UnsatisfiedLinkError from this native call is not caught here and reaches the
            // caller.
            return EncryptUtil.decrypt(data);
        } else {
            // A fresh binder is fetched on every call, which costs one provider query per
            // operation.
            IBinder binder = EncryptBinderFetcher.fetchEncryptBinder(sApp, MAIN_SELECTION);
            if (binder == null) {
                Logger2.error(TAG, "encrypt binder is null!!!!");
                return null;
            } else {
                try {
                    return IEncryptlInterface.Stub.asInterface(binder).decrypt(data);
                } catch (Exception e) {
                    Logger2.error(TAG, e.toString());
                    return null;
                }
            }
        }
    }

    public static byte[] decryptBytes(byte[] bytes) {
        if (SdkConfig.isMainProcess()) {
            if (!verify) {
                Logger2.error(TAG, FAILEDMSG);
                return null;
            }

            try {
                return EncryptUtil.decryptBytes(bytes);
            } catch (UnsatisfiedLinkError e) {
                Log.w(TAG, "UnsatisfiedLinkError");
                System.loadLibrary("encrypt");
                Log.i(TAG, "reload library success");
                return EncryptUtil.decryptBytes(bytes);
            }
        } else {
            IBinder binder = EncryptBinderFetcher.fetchEncryptBinder(sApp, MAIN_SELECTION);
            if (binder == null) {
                Logger2.error(TAG, "encrypt binder is null!!!!");
                return null;
            } else {
                try {
                    return IEncryptlInterface.Stub.asInterface(binder).decryptBytes(bytes);
                } catch (Exception e) {
                    Logger2.error(TAG, e.toString());
                    return null;
                }
            }
        }
    }

    public static String encrypt(String data) {
        if (SdkConfig.isMainProcess()) {
            if (!verify) {
                Logger2.error(TAG, FAILEDMSG);
                return null;
            }
            try {
                return EncryptUtil.encrypt(data);
            } catch (UnsatisfiedLinkError e) {
                Log.w(TAG, "UnsatisfiedLinkError");
                System.loadLibrary("encrypt");
                Log.i(TAG, "reload library success");
                return EncryptUtil.encrypt(data);
            }
        } else {
            IBinder binder = EncryptBinderFetcher.fetchEncryptBinder(sApp, MAIN_SELECTION);
            if (binder == null) {
                Logger2.error(TAG, "encrypt binder is null!!!!");
                return null;
            } else {
                try {
                    return IEncryptlInterface.Stub.asInterface(binder).encrypt(data);
                } catch (Exception e) {
                    Logger2.error(TAG, e.toString());
                    return null;
                }
            }
        }
    }

    public static byte[] encryptBytes(byte[] bytes) {
        if (SdkConfig.isMainProcess()) {
            if (!verify) {
                Logger2.error(TAG, FAILEDMSG);
                return null;
            }
            try {
                return EncryptUtil.encryptBytes(bytes);
            } catch (UnsatisfiedLinkError e) {
                Log.w(TAG, "UnsatisfiedLinkError");
                System.loadLibrary("encrypt");
                Log.i(TAG, "reload library success");
                return EncryptUtil.encryptBytes(bytes);
            }
        } else {
            IBinder binder = EncryptBinderFetcher.fetchEncryptBinder(sApp, MAIN_SELECTION);
            if (binder == null) {
                Logger2.error(TAG, "encrypt binder is null!!!!");
                return null;
            } else {
                try {
                    return IEncryptlInterface.Stub.asInterface(binder).encryptBytes(bytes);
                } catch (Exception e) {
                    Logger2.error(TAG, e.toString());
                    return null;
                }
            }
        }
    }

    /**
     * The first non-null application is kept, and calls after sApp is set return at once, so a
     * repeated init does not restart native setup or verification.
     */
    public static void init(Application app) {
        if (app == null) {
            Logger2.error(TAG, "application is null!!!");
            return;
        }
        if (sApp != null) {
            return;
        }

        sApp = app;
        // SdkConfig is set up before isMainProcess is consulted just below.
        SdkConfig.init(sApp);

        // Only the main process initialises the native side and runs verification; other processes
        // go through the binder.
        if (SdkConfig.isMainProcess()) {
            EncryptUtil.init(sApp);
            asyncLoopVerifyUntilSuc();
        }
    }

    public static boolean isVerifyed() {
        // In other processes, the answer is whatever the binder call reports, and false when the
        // binder cannot be reached or the call throws.
        if (SdkConfig.isMainProcess()) {
            return verify;
        } else {
            IBinder binder = EncryptBinderFetcher.fetchEncryptBinder(sApp, MAIN_SELECTION);
            if (binder == null) {
                Logger2.error(TAG, "encrypt binder is null!!!!");
                return false;
            } else {
                try {
                    return IEncryptlInterface.Stub.asInterface(binder).isVerifyed();
                } catch (Exception e) {
                    Logger2.error(TAG, e.toString());
                    return false;
                }
            }
        }
    }

    /**
     * Returns 0 without another round once verify is set. Otherwise it returns the code from
     * VerifyIdentityKt.verifySync, which the retry loop interprets.
     */
    private static int verifyEncryptSync() {
        if (verify) {
            return 0;
        }
        return VerifyIdentityKt.verifySync();
    }

}
