package org.fourthline.cling.transport.impl.nano;

import java.net.InetAddress;

import org.jupnp.transport.Router;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.StreamServer;

/**
 * 基于Nano的流服务端实现
 *
 */
public class NanoStreamServerImpl implements StreamServer<NanoStreamServerConfigurationImpl> {

    private SimpleWebServer server;

    /** 当前配置 */
    private NanoStreamServerConfigurationImpl configuration;

    public NanoStreamServerImpl(NanoStreamServerConfigurationImpl configuration) {
        this.configuration = configuration;
    }

    @Override
    public int getPort() {
        // A configured port of 0 is ephemeral: the running server knows the one it got.
        return server != null && server.isAlive() ? server.getListeningPort() : configuration.getListenPort();
    }

    @Override
    public void init(InetAddress bindAddress, Router router) {
        try {
            // Created and started (bound) only here. Any failure, such as a port in use, is
            // rethrown as InitializationException keeping the cause, so the router drops this
            // address.
            server = new SimpleWebServer(bindAddress, configuration.getListenPort());
            server.setRouter(router);
            server.start();
        } catch (Exception ex) {
            throw new InitializationException("Could not initialize " + NanoStreamServerImpl.class.getSimpleName() + ": " + ex.toString(), ex);
        }
    }

    @Override
    public void run() {
        // The server was started in init(), where a failed bind reaches the router; its own
        // thread serves the requests.
    }

    @Override
    public void stop() {
        // The null check allows stop() before init().
        if (server != null && server.isAlive()) {
            server.stop();
        }
    }

    @Override
    public NanoStreamServerConfigurationImpl getConfiguration() {
        return configuration;
    }

}
