package app.net;

/**
 * One request over a channel (HTTP or MQTT): set headers, body and timeouts, execute, read the
 * response, close.
 */
public interface Transport {
    void setHeader(String key, String value);

    void setBody(String body);

    void setReadTimeout(int timeout);

    void setConnectTimeout(int timeout);

    /** Sends the request; returns the channel's status code. */
    int execute(int mode, String method);

    String getResponse();

    void close();
}
