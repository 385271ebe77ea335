/*
 * Runs a NanoHTTPD server on one address and port and passes each incoming HTTP request into the
 * UPnP router. serve wraps the session, then hands the router a stream. That stream's connection
 * reports this server's address and the client's IP. serve then waits up to two seconds on the
 * wrapper for a stored response. setRouter must be called before requests arrive, because serve
 * uses the router without checking it.
 */
package org.fourthline.cling.transport.impl.nano;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import fi.iki.elonen.NanoHTTPD;

import org.jupnp.model.message.Connection;
import org.jupnp.transport.Router;

public class SimpleWebServer extends NanoHTTPD {

    private final static Logger log = Logger.getLogger(SimpleWebServer.class.getName());

    private int port;
    private InetAddress address;

    private Router router;


    public SimpleWebServer(InetAddress address, int port) {
        // NanoHTTPD binds by host string, so the address is passed in its textual IP form.
        super(address.getHostAddress(), port);
        this.port = port;
        this.address = address;
    }

    public NanoHTTPD.Response serve(IHTTPSession session) {
        SessionWithResponse sessionResponse = new SessionWithResponse(session);

        if (log.isLoggable(Level.FINE)) {
            log.fine("remote ip is " + session.getRemoteIpAddress());
        }

        // The stream stores its HTTP response in sessionResponse and notifies anyone waiting on it
        // when it is done.
        router.received(new NanoHttpExchangeUpnpStream(router.getProtocolFactory(), sessionResponse) {
            @Override
            protected Connection createConnection() {
                return new Connection() {
                    @Override
                    public InetAddress getLocalAddress() {
                        return address;
                    }

                    @Override
                    public InetAddress getRemoteAddress() {
                        try {
                            return InetAddress.getByName(session.getRemoteIpAddress());
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                        // Returns null when the client's IP string cannot be resolved.
                        return null;
                    }

                    @Override
                    public boolean isOpen() {
                        return true;
                    }
                };
            }
        });

        // Wait up to two seconds for the UPnP stack to hand back a response
        synchronized (sessionResponse) {
            try {
                sessionResponse.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        NanoHTTPD.Response httpResponse = sessionResponse.getResponse();

        // No response arrived in time, so NanoHTTPD's own default serve answers instead.
        if (httpResponse == null) {
            httpResponse = super.serve(session);
        }

        return httpResponse;
    }

    public void setRouter(Router router) {
        this.router = router;
    }


}
