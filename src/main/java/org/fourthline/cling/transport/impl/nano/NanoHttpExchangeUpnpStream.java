package org.fourthline.cling.transport.impl.nano;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import fi.iki.elonen.NanoHTTPD;

import org.jupnp.model.message.Connection;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.transport.spi.UpnpStream;
import org.jupnp.http.Headers;

/**
 * Adapts one NanoHTTPD session to the UPnP stack; the result is handed back through the session,
 * not returned.
 */
public abstract class NanoHttpExchangeUpnpStream extends UpnpStream {

    private static Logger log = Logger.getLogger(NanoHttpExchangeUpnpStream.class.getName());

    private SessionWithResponse session;

    protected NanoHttpExchangeUpnpStream(ProtocolFactory protocolFactory, SessionWithResponse session) {
        super(protocolFactory);
        this.session = session;
    }

    public void run() {
        NanoHTTPD.Response response;
        // This is the "receiving thread", although it is synchronous
        try {

            // Prepare the request for the UPnP stack
            StreamRequestMessage requestMsg =
                    new StreamRequestMessage(
                            UpnpRequest.Method.getByHttpName(session.getMethod().name()),
                            URI.create(session.getUri())
                    );
            log.fine("NanoHttpExchangeUpnpStream requestMsg uri is: " + requestMsg.getUri());


            // Methods the UPnP stack cannot map are rejected, which sends the client an
            // INTERNAL_ERROR response.
            if (requestMsg.getOperation().getMethod().equals(UpnpRequest.Method.UNKNOWN)) {
                throw new RuntimeException("Method not supported: " + session.getMethod());
            }

            requestMsg.getOperation().setHttpMinorVersion(1); // TODO: UPNP VERSION hardcoded?

            // TODO: UPNP Service needs a whole context model for streams, the current request/response is
            // TODO: too inflexible to support this better, we could put a request and response container
            // TODO: here and use a special UpnpService transport stream subtype (not generic)
            requestMsg.setConnection(createConnection());

            // Each header carries exactly one value here, and null-valued headers are dropped
            // instead of kept as empty lists.
            Map<String, List<String>> headersNanohttpd = new HashMap<>();
            Map headers = session.getHeaders();
            for (String key : (Set<String>) headers.keySet()) {
                List<String> values = new ArrayList<>();
                if (headers.get(key) != null) {
                    values.add((String) headers.get(key));
                    headersNanohttpd.put(key, values);
                }
            }

            requestMsg.setHeaders(new UpnpHeaders(headersNanohttpd));

            // Body
            byte[] bodyBytes = new byte[0];

            HashMap<String, String> files = new HashMap<>();
            // name to hold the message
            session.parseBody(files);

            // parseBody stores the raw request body under the "postData" key; an empty or absent
            // body leaves bodyBytes empty, so no body is set.
            String postData = files.get("postData");
            if (postData != null && postData.length() != 0) {
                // getBytes uses the platform default charset, so non-ASCII text can differ from
                // the client's encoding.
                bodyBytes = postData.getBytes();
            }

            // TODO: We have ignored the transfer encoding, chunking and compression here!
            if (bodyBytes.length > 0 && requestMsg.isContentTypeMissingOrText()) {
                requestMsg.setBodyCharacters(bodyBytes);
            } else if (bodyBytes.length > 0) {
                requestMsg.setBody(UpnpMessage.BodyType.BYTES, bodyBytes);
            }

            // Hand it over to the UPnP stack
            StreamResponseMessage responseMsg = process(requestMsg);

            // Return the response of the UPnP stack to the HTTP client
            if (responseMsg != null) {
                // The status is the UPnP response's own (e.g. 500 for a failed action). The mime type
                // starts empty and is overwritten below only if the UPnP response has a
                // Content-Type header.
                response = NanoHTTPD.newFixedLengthResponse(
                        NanoHTTPD.Response.Status.lookup(responseMsg.getOperation().getStatusCode()), "",
                        responseMsg.getBodyString());
                response.setKeepAlive(false);

                Headers responseHeaders = responseMsg.getHeaders();
                for (String name : responseHeaders.keySet()) {
                    // Only the first value of each response header is read, and only Content-Type
                    // is copied; other headers never reach the client.
                    String value = responseHeaders.get(name).get(0);
                    if (name.compareToIgnoreCase("content-type") == 0) {
                        response.setMimeType(value);
                    }
                }
            } else {
                // A null result from the stack means no handler matched, so the client gets a 404.
                response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/html", null);
            }

            // Runs only when the response was built without throwing; failures report through
            // responseException instead.
            responseSent(responseMsg);
        } catch (Throwable t) {
            response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/html", null);
            responseException(t);
        }

        // Send it back
        session.setResponse(response);
        // The response is set before notifying so the waiting serve thread finds it as soon as it
        // wakes; notifyAll must hold the session lock.
        synchronized (session) {
            session.notifyAll();
        }
    }

    protected abstract Connection createConnection();

}
