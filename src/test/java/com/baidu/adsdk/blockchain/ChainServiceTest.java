package com.baidu.adsdk.blockchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.baidu.adsdk.IBlockChainService;
import com.baidu.adsdk.common.AppInfo;
import com.baidu.adsdk.report.Reporter;
import com.baidu.juping.ad.lightchain.ChainPaths;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChainServiceTest {
    private static final String PLAY = "{\"deviceId\":\"mac\",\"materialUrl\":\"http://m/a.jpg\",\"materialMD5\":\"abc\"}";

    @Before
    public void setUp() {
        AppInfo.INSTANCE.setAppSid("sid");
        Reporter.INSTANCE.initMainThread(RuntimeEnvironment.getApplication(), "tv", "media");
    }

    @Test
    public void binderAnswersATransferThatStopsAtTheClosedVerifyStep() throws Exception {
        BCRemoteService service = Robolectric.setupService(BCRemoteService.class);
        // Goes through the AIDL stub as a client would, so the result is the JSON string that
        // crosses the binder.
        IBlockChainService chain = IBlockChainService.Stub.asInterface(service.onBind(new Intent()));

        JSONObject result = new JSONObject(chain.transferToChain("mac", "app", PLAY));

        assertFalse(result.getBoolean("transferStatus"));
        assertEquals("encryptVerify failed", result.getString("txid"));
        // The failed verify step must leave no address file in the chain folder.
        assertFalse(new File(ChainPaths.chainDirPath, "address").exists());
        // An empty second argument is refused before the chain work starts, with its own message
        // in txid.
        assertEquals("data ,deviceId,resourceId can not null",
            new JSONObject(chain.transferToChain("mac", "", PLAY)).getString("txid"));
    }

    @Test
    public void fifthNativeCrashIsReportedAndCountResetOthersKept() throws Exception {
        // A count of 5 is reset to 0 when the service starts. Lower or non-numeric counts are left
        // as they are.
        assertEquals("0", crashCountAfterStart("5"));
        assertEquals("4", crashCountAfterStart("4"));
        assertEquals("x", crashCountAfterStart("x"));
    }

    private static String crashCountAfterStart(String count) throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nativecrash/bc_monitor_1.2.2.1574.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), count.getBytes());
        // Creating the service runs the crash-count check.
        Robolectric.setupService(BCRemoteService.class);
        return new String(Files.readAllBytes(log.toPath()));
    }
}
