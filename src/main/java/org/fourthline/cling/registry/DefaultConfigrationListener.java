/*
 * No-op listener that ignores every server-found notification it receives.
 */
package org.fourthline.cling.registry;

public class DefaultConfigrationListener implements ConfigrationListener {
    @Override
    public void serverWasFounded(String serverUrl) {

    }
}
