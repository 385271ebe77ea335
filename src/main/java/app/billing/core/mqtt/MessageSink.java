package app.billing.core.mqtt;

/** Receives the channel's events: the session once connected, and each publish the broker acknowledged. */
public interface MessageSink {
    void onConnected(MqttConnection connection, String topic);

    void onDelivered(String topic);
}
