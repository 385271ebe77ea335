package app.report2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** When a network comes up, uploads what the reporter has cached. */
final class ConnectivityReceiver extends BroadcastReceiver {
    private final Reporter2 reporter;

    ConnectivityReceiver(Reporter2 reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            reporter.sdk.submit();
        }
    }
}
