package com.baidu.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.common.file.InterProcessStorage;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    @Test
    public void installIdIsStoredAndReadBackAfterARestart() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Clearing the static cache by reflection forces getInstallUuid down its uncached path.
        // The field name here must match the one in DeviceUtils.
        Field cached = DeviceUtils.class.getDeclaredField("installUuid");
        cached.setAccessible(true);
        cached.set(null, null);
        String first = DeviceUtils.getInstallUuid(ctx);
        // The file must hold exactly the returned id, with no other bytes.
        assertEquals(first, new String(Files.readAllBytes(new File(ctx.getFilesDir(), "tiny/uuid").toPath())));
        // A new process starts with no cached id and must read the stored one.
        cached.set(null, null);
        assertEquals(first, DeviceUtils.getInstallUuid(ctx));
    }

    @Test
    public void concurrentPutsKeepEveryStoredKey() throws Exception {
        InterProcessStorage store = InterProcessStorage.create(RuntimeEnvironment.getApplication(), "test_sp");
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            String prefix = "k" + t + "_";
            threads[t] = new Thread(() -> {
                // Four threads each write 25 distinct keys, 100 in all. A write lost between
                // threads reads back as the -1 default.
                for (int i = 0; i < 25; i++) store.put(prefix + i, i);
            });
            threads[t].start();
        }
        for (Thread t : threads) t.join();
        for (int t = 0; t < threads.length; t++) {
            for (int i = 0; i < 25; i++) assertEquals(Integer.valueOf(i), store.get("k" + t + "_" + i, -1));
        }
    }
}
