/*
 * Gives the UPnP stream server a fixed listen port, which is set when the configuration is
 * constructed.
 */
package org.fourthline.cling.transport.impl.nano;

import org.jupnp.transport.spi.StreamServerConfiguration;

public class NanoStreamServerConfigurationImpl implements StreamServerConfiguration {

    private int port;

    public NanoStreamServerConfigurationImpl(int port) {
        this.port = port;
    }

    @Override
    public int getListenPort() {
        return port;
    }
}
