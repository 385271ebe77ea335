/*
 * Implements ReportApi by forwarding each call to the static ReportSdk methods, supplying the
 * device MAC address as the counting id on init.
 */
package app.report2;

import android.content.Context;

import java.util.Map;

import app.report.api.ReportCallback;
import app.report.api.ReportSdk;

public class ReporterBridge implements ReportApi{
	@Override
	public void init(Context context, String product, String version, String supply, boolean test) {
		// The test flag becomes openDebug in ReportSdk.init.
		ReportSdk.init(context, com.baidu.common.DeviceUtils.getMacAddress(), product, version, supply, test);
	}

	@Override
	public void report(int id, Map<String, String> params) {
		ReportSdk.report(id, params);
	}

    @Override
    public void reportWithCallback(int id, Map<String, String> params, ReportCallback callback) {
        ReportSdk.reportWithCallback(id, params, callback);
    }

    @Override
	public void submit() {
		ReportSdk.submit();
	}
}
