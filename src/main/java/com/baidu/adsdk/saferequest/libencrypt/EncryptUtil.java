/*
 * Declares the native entry points of the "encrypt" library, which the static initialiser loads
 * the first time the class is used, so the library is loaded before any of these calls runs.
 * StackFrame pairs a class name with a line number for the frames passed to checkStackTrace.
 */
package com.baidu.adsdk.saferequest.libencrypt;

import android.app.Application;
import android.util.Log;

public final class EncryptUtil {
    static public native String getApplicationInfo();

    static public native void init(Application app);

    static public native boolean getVerify(String encrypt);

    static public native String encrypt(String data);

    static public native byte[] encryptBytes(byte[] bytes);

    static public native String decrypt(String encrypt);


    static public native byte[] decryptBytes(byte[] decryptBytes);

    static public native void checkStackTrace(StackFrame[] stack);


    static {
        Log.i("EncryptUtil", "loadLibrary");
        System.loadLibrary("encrypt");
        Log.i("EncryptUtil", "loadLibrary success");
    }

    static public class StackFrame {
        String className;
        int lineNumber;

        public StackFrame(String className, int lineNumber) {
            this.className = className;
            this.lineNumber = lineNumber;
        }
    }
}
