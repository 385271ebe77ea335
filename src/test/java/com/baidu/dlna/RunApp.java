package com.baidu.dlna;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.jupnp.model.NetworkAddress;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: Robolectric creates the Application from the manifest; this runs
 * the main looper, creates the app's services (binding and starting them as the app asks),
 * prints the renderer's HTTP address, opens each activity the app starts, and stays up until
 * stdin closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Sends the app's log output to stdout alongside this runner's lines.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("app started: " + app.getClass().getName());
        Map<String, ServiceController<? extends Service>> services = startServices(app);
        OpenDlnaService dlna = (OpenDlnaService) services.get(OpenDlnaService.class.getName()).get();
        NetworkAddress renderer = renderer(dlna);
        System.out.println("renderer http://" + renderer.getAddress().getHostAddress() + ":" + renderer.getPort()
                + "/dev/" + dlna.localDevice.getIdentity().getUdn().getIdentifierString() + "/desc");
        final boolean[] closed = {false};
        Thread stdin = new Thread(() -> {
            try {
                // Reads until end of stream (-1). Any read error also ends the run.
                while (System.in.read() >= 0) { }
            } catch (Exception ignored) { }
            closed[0] = true;
        });
        // Daemon, so a read still blocked on stdin does not keep the JVM alive.
        stdin.setDaemon(true);
        stdin.start();
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        long clock = System.currentTimeMillis();
        while (!closed[0]) {
            // The main looper's clock follows the wall clock, so the app's delayed posts run when due.
            long now = System.currentTimeMillis();
            // Advances the looper by the wall time elapsed since the last pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                Class<? extends Activity> cls;
                try {
                    cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("no such screen in the build: " + next.getComponent().getClassName() + " " + next.getData());
                    // A screen missing from the classpath is reported and skipped; it does not end
                    // the loop.
                    continue;
                }
                System.out.println("opening " + cls.getName() + " " + next.getData());
                open.add(Robolectric.buildActivity(cls, next).setup());
            }
            Thread.sleep(50);
        }
        // Activities are torn down before the services.
        for (ActivityController<? extends Activity> c : open) {
            c.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        System.out.println("app stopped");
    }

    /**
     * Creates the app's own services (those of its package, in its process) and hands out the
     * binder each returns to the app's bindService calls; then runs the start commands the app has
     * sent, creating the services they name.
     */
    static Map<String, ServiceController<? extends Service>> startServices(Application app) throws Exception {
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        for (ServiceInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            // Keeps only services in the app's own process whose class lies directly in the
            // package. A class p.Svc qualifies; p.sub.Svc does not.
            if (info.processName.equals(app.getPackageName())
                    && info.name.substring(0, info.name.lastIndexOf('.')).equals(app.getPackageName())) {
                Intent intent = new Intent().setClassName(app, info.name);
                ServiceController<? extends Service> c = create(app, info.name);
                // onBind is called once per service. Its binder answers every later bindService
                // for that component. A null binder leaves the service unbindable.
                IBinder binder = c.get().onBind(intent);
                if (binder != null) {
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
                }
                services.put(info.name, c);
            }
        }
        Intent started;
        // Start commands queued while the services were created run only after all of them exist.
        // A named service not yet created is created on demand.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            String name = started.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, create(app, name));
            }
            services.get(name).startCommand(0, 1);
        }
        return services;
    }

    private static ServiceController<? extends Service> create(Application app, String name) throws Exception {
        return Robolectric.buildService(Class.forName(name).asSubclass(Service.class),
                new Intent().setClassName(app, name)).create();
    }

    /** The renderer's HTTP address, once its device is added and its stream server listens. */
    static NetworkAddress renderer(OpenDlnaService service) throws Exception {
        // Polls up to 200 × 50 ms = 10 s. Registry and router can be null before init, and a port
        // of 0 means the server has not bound yet.
        for (int i = 0; i < 200; i++) {
            if (service.upnpService.getRegistry() != null && service.upnpService.getRouter() != null
                    && !service.upnpService.getRegistry().getLocalDevices().isEmpty()) {
                for (NetworkAddress a : service.upnpService.getRouter().getActiveStreamServers(null)) {
                    if (a.getPort() > 0) {
                        return a;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new IllegalStateException("the renderer did not start");
    }
}
