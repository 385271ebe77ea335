package com.baidu.dlna;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DlnaAppTest {
    @Test
    public void manifestStartsTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DlnaApp);
    }
}
