package com.baidu.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.PrefsStore;
import stats.core.internal.prefs.SdkPrefs;

@RunWith(RobolectricTestRunner.class)
public class DlnaAppTest {
    @Test
    public void manifestStartsTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DlnaApp);
    }

    @Test
    public void oneStartCountsOneLaunchInEachReportGuard() {
        // Robolectric builds a fresh application for each test, so either launch counter being 2
        // means one start was counted twice.
        assertEquals(1, PrefsStore.getInt("launch_times"));
        assertEquals(1, SdkPrefs.sp.getInt("launch_times", 0));
    }
}
