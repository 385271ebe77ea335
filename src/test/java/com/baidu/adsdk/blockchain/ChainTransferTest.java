package com.baidu.adsdk.blockchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.juping.ad.lightchain.ChainPaths;
import com.baidu.juping.ad.lightchain.ChainUtils;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChainTransferTest {
    private static final String PLAY = "{\"deviceId\":\"mac\",\"materialUrl\":\"http://m/a.jpg\",\"materialMD5\":\"abc\"}";

    @Test
    public void transferStopsAtTheClosedVerifyStep() throws Exception {
        JSONObject result = new JSONObject(ChainUtils.transferToChain(RuntimeEnvironment.getApplication(), "mac", "app", PLAY));
        assertFalse(result.getBoolean("transferStatus"));
        assertEquals("encryptVerify failed", result.getString("txid"));
        assertFalse(new File(ChainPaths.chainDirPath, "address").exists());
    }

    @Test
    public void missingFieldsAreRefusedBeforeAnyRequest() throws Exception {
        JSONObject result = new JSONObject(ChainUtils.transferToChain(RuntimeEnvironment.getApplication(), "mac", "", PLAY));
        assertEquals("data ,deviceId,resourceId can not null", result.getString("txid"));
    }
}
