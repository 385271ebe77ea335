/*
 * Forwards an error message and its throwable to Android's Log.e.
 */
package library;

import android.util.Log;

public class ErrorLog {

    public static int logError(String tag, String errorMessage, Throwable throwable) {
        return Log.e(tag, errorMessage, throwable);
    }

}
