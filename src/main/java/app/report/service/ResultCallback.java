package app.report.service;

import app.billing.BillingCallback;

/**
 * Forwards a billing result to the listener given for one report request.
 */
public final class ResultCallback extends BillingCallback.CallbackBase {
    public final ResultListener listener;
    public ResultCallback(ResultListener listener) { this.listener = listener; }
    @Override
    public void onResult(int result) {
        // The listener is always the latch callback of an MqttTransport request
        listener.onResult(result);
    }
}
