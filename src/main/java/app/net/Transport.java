package app.net;

/**
 * One report request over a channel (HTTP, or the bound MQTT report service): set it up, execute,
 * read the response, close.
 */
public interface Transport {
    void setHeader(String key, String value);

    void setBody(String body);

    void setReadTimeout(int timeout);

    void setConnectTimeout(int timeout);

    String getResponse();

    int execute(int mode, String method);

    void close();
}
