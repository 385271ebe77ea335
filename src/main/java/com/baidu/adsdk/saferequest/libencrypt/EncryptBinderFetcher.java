/*
 * Passes an IBinder from a content provider to a caller that can query it, by hiding the binder in
 * a cursor's extras bundle. On the serving side, queryBinder wraps the binder in a
 * BinderParcelable inside an EncryptBinderCursor. On the calling side, fetchEncryptBinder queries
 * a provider authority built from the package name, and getBinder unpacks the parcelable from the
 * returned cursor's extras. Failures along the way yield null rather than an exception.
 */
package com.baidu.adsdk.saferequest.libencrypt;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.common.log.Logger2;

public class EncryptBinderFetcher {

    private static final String TAG = "CleanBinderFetcher";

    private static final String[] QUERY_COLUMNS = {"b"};

    private static final String[] PROJECTION_MAIN = { "main"};


    private EncryptBinderFetcher() {
        // No instantiation
    }

    /**
     * Returns the provider's binder, or null when the context is null, the query yields no cursor,
     * the extras hold no binder, or an exception is thrown. Any cursor that was opened is closed
     * in the finally block. The selection string reaches the provider unchanged.
     */
    static IBinder fetchEncryptBinder(Context ctx, String selection) {
        if (ctx == null) {
            Log.e(TAG, "context is null!!!");
            return null;
        }

        Cursor cur = null;
        try {
            String pkgName = "";
            if (ctx.getApplicationInfo() != null) {
                pkgName = ctx.getApplicationInfo().packageName;
            }
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = ctx.getPackageName();
            }
            String strUri = pkgName + ".libencrypt.EncryptProvider";
            Uri uri = Uri.parse("content://" + strUri + "/" + PROJECTION_MAIN[0]);
            // query the provider through the platform's content resolver
            cur = ctx.getContentResolver().query(
                uri, PROJECTION_MAIN, selection, null, null);
            if (cur == null) {
                Log.w(TAG, "Clean fetch binder: cursor is null");
                return null;
            } else {
                // the binder travels in the cursor's extras, the rows carry nothing
                while (cur.moveToNext()) {
                }
                final IBinder binder = EncryptBinderCursor.getBinder(cur);
                Log.i(TAG, "Clean fetch binder: binder=" + binder);

                return binder;
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {
                    Logger2.error(TAG, e.toString());
                }
            }
        }
        return null;
    }

    /**
     * A MatrixCursor with no rows whose extras bundle carries the binder under BINDER_KEY.
     * getExtras is overridden to hand out this bundle, which is what a querying client reads as
     * the cursor's extras.
     */
    public static class EncryptBinderCursor extends MatrixCursor {
        final static String BINDER_KEY = "clean_binder";
        Bundle mBinderExtra = new Bundle();

        public EncryptBinderCursor(String[] columnNames, IBinder binder) {
            super(columnNames);
            // A null binder leaves the bundle empty, so getBinder on the reading side returns
            // null.
            if (binder != null) {
                BinderParcelable parcelable = new BinderParcelable(binder);
                mBinderExtra.putParcelable(BINDER_KEY, parcelable);
            }
        }

        /**
         * Reads through the Cursor interface because it runs on the cursor the client receives,
         * not on this class's field. A missing extras bundle raises a NullPointerException, which
         * fetchEncryptBinder catches.
         */
        public static IBinder getBinder(Cursor cur) {
            Bundle extra = cur.getExtras();
            // The bundle must be given a class loader that knows BinderParcelable before
            // getParcelable can rebuild it.
            extra.setClassLoader(EncryptBinderCursor.class.getClassLoader());
            BinderParcelable parcelable = extra.getParcelable(BINDER_KEY);
            if (parcelable == null) {
                return null;
            } else {
                return parcelable.mBinder;
            }
        }

        public static Cursor queryBinder(IBinder binder) {
            return new EncryptBinderCursor(QUERY_COLUMNS, binder);
        }

        @Override
        public Bundle getExtras() {
            return mBinderExtra;
        }

        /**
         * Parcelable holder for a single strong binder reference. The Parcel constructor and
         * CREATOR let the extras bundle rebuild it on the reading side.
         */
        public static class BinderParcelable implements Parcelable {
            IBinder mBinder;

            BinderParcelable(IBinder binder) {
                mBinder = binder;
            }

            BinderParcelable() {
                // placeholder, nothing to do
            }

            /**
             * Reads exactly what writeToParcel wrote: one strong binder.
             */
            BinderParcelable(Parcel in) {
                mBinder = in.readStrongBinder();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeStrongBinder(mBinder);
            }

            public static final Creator<BinderParcelable>
                CREATOR = new Creator<BinderParcelable>() {

                public BinderParcelable createFromParcel(Parcel in) {
                    return new BinderParcelable(in);
                }

                public BinderParcelable[] newArray(int size) {
                    return new BinderParcelable[size];
                }
            };
        }
    }

}
