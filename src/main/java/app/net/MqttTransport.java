/*
 * Turns a report into a blocking call on the bound report service. execute passes the body to
 * IntentSender.service, then waits up to 24 seconds on a latch that is released either by an
 * immediate result or by the service's later callback. result is volatile because the callback
 * thread writes it while execute reads it. Headers, timeouts and close do nothing, and getResponse
 * returns {"errno":0} only when the last result is 0.
 */
package app.net;

import android.util.Log;

import app.billing.IReportService;
import com.baidu.common.log.Logger2;
import app.report.service.IntentSender;
import app.report.service.ResultCallback;
import app.report.service.ResultListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MqttTransport implements Transport {
    public String body = "";
    public volatile int result = 1;


    @Override
    public int execute(int mode, String method) {
        CountDownLatch latch = new CountDownLatch(1);
        LatchCallback cb = new LatchCallback(latch);
        // Ends as 4 when no service is bound and stays 5 when the report call throws.
        int result = 5;
        IReportService service = IntentSender.service;
        if (service == null) {
            result = 4;
        } else {
            try {
                result = IntentSender.service.report(body, new ResultCallback(cb));
            } catch (Exception e) {
                Logger2.log(Log.WARN, e.toString());
            }
        }

        // Any result other than 6 (published) finishes the request at once
        if (result != 6) {
            // A 6 leaves this.result untouched until LatchCallback fires. If 24 seconds pass
            // first, execute returns the previous value, which is 1 on a fresh instance.
            this.result = result;
            latch.countDown();
        }
        try {
            // A timeout or an interrupt ends the wait without an error, and the current result is
            // returned.
            latch.await(24, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.logf("mqtt doRequest=%d", this.result);
        return this.result;
    }

    @Override
    public void setHeader(String key, String value) {

    }

    @Override
    public void setConnectTimeout(int timeout) {
    }

    @Override
    public void setReadTimeout(int timeout) {

    }

    @Override
    public void close() {
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String getResponse() {
        if (this.result == 0) {
            JSONObject j = new JSONObject();
            try {
                j.put("errno", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return j.toString();
        } else {
            return "";
        }

    }

    /**
     * Writes result before counting down, so the thread waiting in execute sees the new value once
     * await returns.
     */
    public class LatchCallback implements ResultListener {
        public final CountDownLatch latch;

        public LatchCallback(final CountDownLatch latch) {
            this.latch = latch;
        }

        public void onResult(int result) {
            MqttTransport.this.result = result;
            latch.countDown();
        }
    }
}
