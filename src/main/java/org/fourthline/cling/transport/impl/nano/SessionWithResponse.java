package org.fourthline.cling.transport.impl.nano;

import java.io.IOException;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * One NanoHTTPD session with a slot for the response that the UPnP stack hands back on another
 * thread; the serve thread waits on this object for it.
 */
public class SessionWithResponse {

    private final NanoHTTPD.IHTTPSession session;
    /**
     * Volatile so the waiting serve thread sees the response another thread sets, since the class
     * has no other locking.
     */
    private volatile NanoHTTPD.Response response;

    public SessionWithResponse(NanoHTTPD.IHTTPSession session) {
        this.session = session;
    }

    public NanoHTTPD.Method getMethod() {
        return session.getMethod();
    }

    public String getUri() {
        return session.getUri();
    }

    public Map<String, String> getHeaders() {
        return session.getHeaders();
    }

    /**
     * NanoHTTPD fills files with the body parts it stores, so call this before reading body
     * parameters.
     */
    public void parseBody(Map<String, String> files) throws IOException, NanoHTTPD.ResponseException {
        session.parseBody(files);
    }

    public NanoHTTPD.Response getResponse() {
        return response;
    }

    /**
     * This only stores the response; waking the thread waiting on this object is left to the
     * caller.
     */
    public void setResponse(NanoHTTPD.Response response) {
        this.response = response;
    }
}
