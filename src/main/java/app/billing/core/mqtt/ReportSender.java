package app.billing.core.mqtt;

import android.text.TextUtils;

import app.billing.core.sched.Scheduler;
import com.baidu.common.log.Logger2;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Opens the report channel's MQTT session for one device (product id and secret as credentials)
 * and hands it to the sink; retries while the broker can't be reached.
 */
public final class ReportSender {
    /** The broker, a setting that points at this machine. */
    public static volatile String serverUri = "tcp://127.0.0.1:1883";

    public static void send(String pid, String ps, String did, String appVersion, MessageSink sink) {
        try {
            MqttClient client = new MqttClient(serverUri, did == null ? "" : did, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            if (!TextUtils.isEmpty(pid)) options.setUserName(pid);
            if (!TextUtils.isEmpty(ps)) options.setPassword(ps.toCharArray());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    Logger2.warn("ReportSender", "connection lost: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    for (String topic : token.getTopics()) sink.onDelivered(topic);
                }
            });
            client.connect(options);
            Logger2.info("ReportSender", "connected to " + serverUri + ", app " + appVersion);
            sink.onConnected(new MqttClientImpl(client), did);
        } catch (Exception e) {
            Logger2.warn("ReportSender", "connect failed: " + e);
            Scheduler.get().handler.postDelayed(() -> send(pid, ps, did, appVersion, sink), 10000L);
        }
    }
}
