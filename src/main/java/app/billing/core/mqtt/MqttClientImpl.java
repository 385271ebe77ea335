package app.billing.core.mqtt;

import org.eclipse.paho.client.mqttv3.MqttClient;

/** The report channel's session on the Eclipse Paho client. */
public final class MqttClientImpl implements MqttConnection {
    public final MqttClient client;

    public MqttClientImpl(MqttClient client) {
        this.client = client;
    }
}
