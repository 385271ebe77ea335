package app.billing.core.mqtt;

/** An open MQTT session of the report channel. */
public interface MqttConnection {
}
