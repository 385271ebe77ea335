package com.baidu.libplfuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plugin crash fuse: five crashes of one plugin version stop it from starting. */
@RunWith(RobolectricTestRunner.class)
public class FuseUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void fiveJavaCrashesBlowTheFuseUntilANewVersion() {
        String pkg = "com.example.plugin";
        // A version never started before is allowed.
        assertTrue(new FuseUtils(app, pkg, "2.0", 7, false, true).startPlugin());
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // CrashHandler is built while no default handler is set. The saved one is put back at once
        // so the runner keeps it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler handler = new CrashHandler();
        Thread.setDefaultUncaughtExceptionHandler(installed);

        // Four crashes naming the package count toward the fuse.
        for (int i = 0; i < 4; i++) handler.uncaughtException(Thread.currentThread(), new IllegalStateException(pkg));
        Throwable own = new IllegalStateException(pkg);
        // Neither this crash, thrown from the reporter's dispatch frame, nor one naming another
        // plugin may count: after both, a start is still allowed.
        own.setStackTrace(new StackTraceElement[]{new StackTraceElement("app.report2.Reporter2", "dispatch", null, 1)});
        handler.uncaughtException(Thread.currentThread(), own);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("other.plugin"));
        assertTrue(new FuseUtils(app, pkg, "2.0", 7, false, true).startPlugin());

        // The fifth counting crash blows the fuse for version 2.0 / 7 only, and a new version
        // starts.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException(pkg));
        assertFalse(new FuseUtils(app, pkg, "2.0", 7, false, true).startPlugin());
        assertTrue(new FuseUtils(app, pkg, "2.1", 8, false, true).startPlugin());
    }

    @Test
    public void fiveNativeCrashesBlowTheFuseAndAreReportedOnce() throws Exception {
        String pkg = "com.example.nativeplugin";
        assertTrue(new FuseUtils(app, pkg, "1.0", 3, false, true).startPlugin());
        // Native crashes are counted in files/nativecrash/<pkg>_<versionCode>.log, which a good
        // start leaves as "0".
        File log = new File(app.getFilesDir(), "nativecrash/" + pkg + "_3.log");
        assertEquals("0", Files.readString(log.toPath()));
        // A count of 5 blows the fuse.
        Files.writeString(log.toPath(), "5");
        assertFalse(new FuseUtils(app, pkg, "1.0", 3, false, true).startPlugin());
        // The blocked start appends one line "1". A second blocked start leaves the file
        // unchanged.
        assertEquals("5\n1", Files.readString(log.toPath()));
        assertFalse(new FuseUtils(app, pkg, "1.0", 3, false, true).startPlugin());
        assertEquals("5\n1", Files.readString(log.toPath()));
    }
}
