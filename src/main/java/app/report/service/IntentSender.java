/*
 * Binds the app's own report service with an explicit package and fixed action, and publishes the
 * binder proxy in the static service field that MqttTransport calls. Context and intent are kept
 * in static fields so the death handler can unbind and bind again with the same values. service is
 * volatile because binder callbacks write it while reporting threads read it. When the remote
 * process dies, service becomes null until a delayed rebind connects again.
 */
package app.report.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.billing.IReportService;
import com.baidu.common.log.Logger2;
import app.billing.core.sched.Scheduler;

public class IntentSender {
    public static volatile IReportService service;
    public static Context context;
    public static Intent intent;

    public static void bindReportService(Context ctx, Intent it) {
        context = ctx;
        intent = it;
        // Limits the intent to this app's own package, so the action resolves only to a service
        // inside the app.
        it.setPackage(ctx.getPackageName());
        intent.setAction("com.baidu.action.mqreport.service");
        ServiceConnection conn = new ReportServiceConnection();
        // BIND_AUTO_CREATE creates the service if it is not running. service stays null until
        // onServiceConnected runs.
        ctx.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public static class ReportServiceConnection implements ServiceConnection {
        @Override
        public void onBindingDied(ComponentName name) {

        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder ibinder) {
            service = IReportService.Stub.asInterface(ibinder);
            try {
                BinderDeathHandler dh = new BinderDeathHandler(ibinder, this);
                // linkToDeath throws if the binder is already dead. That case is caught and
                // printed, and no rebind is scheduled.
                ibinder.linkToDeath(dh, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // service is not cleared here; only binderDied sets it to null.
            Logger2.log(Log.WARN, "MqReport Disconnected");
        }
    }

    public static class BinderDeathHandler implements IBinder.DeathRecipient {

        public final IBinder binder;
        public final ServiceConnection connection;

        public BinderDeathHandler(IBinder target, ServiceConnection conn) {
            this.binder = target;
            this.connection = conn;
        }

        @Override
        public void binderDied () {
            // Unlinks and unbinds before clearing service, so MqttTransport calls made while
            // rebinding return 4.
            binder.unlinkToDeath(this, 0);
            context.unbindService(connection);
            service = null;
            // Rebind to the report service after a short delay
            Scheduler.get().handler.postDelayed(() -> bindReportService(context, intent), 1000L);
        }
    }
}
