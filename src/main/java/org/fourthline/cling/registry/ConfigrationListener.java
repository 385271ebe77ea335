/*
 * Callback interface that is notified with a server's name when a server is found.
 */
package org.fourthline.cling.registry;

public interface ConfigrationListener {
    public void serverWasFounded(String serverName);
}
