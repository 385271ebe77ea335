/*
 * Content provider that answers every query with a cursor carrying an EncryptImp binder, so other
 * processes can reach the encryption functions through EncryptBinderFetcher. The binder is created
 * once per provider instance when the imp field is initialised, and query ignores its URI,
 * projection, selection and sort arguments. On SDK levels below LOLLIPOP, both the provider and
 * its EncryptImp pass themselves by reflection to onActivityInit on the INSTANCE object of
 * com.baidu.adsdk.AdWrapper. Insert, update, delete and getType throw.
 */
package com.baidu.adsdk.saferequest.libencrypt;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class EncryptProvider extends ContentProvider {
    private static final String TAG = "EncryptProvider";

    public EncryptProvider() {
        // Java runs the imp field initialiser before this constructor body, so EncryptImp's own
        // reflective call happens first. Any failure in the lookup or invocation is printed and
        // swallowed, and construction still completes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                Log.i("EncryptProvider", "start");
                Field field = Class.forName("com.baidu.adsdk.AdWrapper").getDeclaredField("INSTANCE");
                field.setAccessible(true);
                Object instance = field.get(null);
                Class c = instance.getClass();
                Method m = c.getDeclaredMethod("onActivityInit", Object.class);
                m.setAccessible(true);
                m.invoke(instance, this);
                Log.i("EncryptProvider", "success");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreate() {
        // No setup happens here; the binder already exists once the instance has been constructed.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs,
                        String sortOrder) {
        // Every query returns a cursor around the same imp, so all callers of one provider
        // instance share one EncryptImp.
        return EncryptBinderFetcher.EncryptBinderCursor.queryBinder(imp);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(Uri uri, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Binder service object whose methods each forward to EncryptUtilWrapper, so results follow
     * that class's rules in the process hosting the provider, including null on failure.
     */
    public static class EncryptImp extends IEncryptlInterface.Stub {
        {
            // Instance initialiser, so it runs for each EncryptImp created, before the constructor
            // body. It makes the same reflective hand-off as the provider constructor, with this
            // stub as the argument.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                try {
                    Log.i("EncryptProvider", "start");
                    Field field = Class.forName("com.baidu.adsdk.AdWrapper").getDeclaredField("INSTANCE");
                    field.setAccessible(true);
                    Object instance = field.get(null);
                    Class c = instance.getClass();
                    Method m = c.getDeclaredMethod("onActivityInit", Object.class);
                    m.setAccessible(true);
                    m.invoke(instance, this);
                    Log.i("EncryptProvider", "success");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean isVerifyed() {
            return EncryptUtilWrapper.isVerifyed();
        }

        public EncryptImp() {}

        @Override
        public String encrypt(String data) {
            return EncryptUtilWrapper.encrypt(data);
        }

        @Override
        public String decrypt(String data) {
            return EncryptUtilWrapper.decrypt(data);
        }

        @Override
        public byte[] encryptBytes(byte[] data) {
            return EncryptUtilWrapper.encryptBytes(data);
        }

        @Override
        public byte[] decryptBytes(byte[] data) {
            return EncryptUtilWrapper.decryptBytes(data);
        }
    }

    private EncryptImp imp = new EncryptImp();

}
