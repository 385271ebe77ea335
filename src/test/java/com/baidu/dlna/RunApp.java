package com.baidu.dlna;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: Robolectric creates the Application from the manifest; this runs
 * the main looper, opens each activity the app starts, and stays up until stdin closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("app started: " + app.getClass().getName());
        final boolean[] closed = {false};
        Thread stdin = new Thread(() -> {
            try {
                while (System.in.read() >= 0) { }
            } catch (Exception ignored) { }
            closed[0] = true;
        });
        stdin.setDaemon(true);
        stdin.start();
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        while (!closed[0]) {
            ShadowLooper.idleMainLooper();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                System.out.println("opening " + cls.getName() + " " + next.getData());
                open.add(Robolectric.buildActivity(cls, next).setup());
            }
            Thread.sleep(50);
        }
        for (ActivityController<? extends Activity> c : open) {
            c.pause().stop().destroy();
        }
        System.out.println("app stopped");
    }
}
