/*
 * Builds and holds the AVTransport instances keyed by instance id, all sharing the same two
 * LastChange objects.
 */
package com.baidu.dlna;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.lastchange.LastChange;

public class AvTransportInstanceMap extends ConcurrentHashMap<UnsignedIntegerFourBytes, AvTransportInstance> {

    protected final LastChange avTransportChange;
    protected final LastChange renderingControlChange;

    public AvTransportInstanceMap(Context context, int numberOfInstances,
                                  LastChange avTransportChange, LastChange renderingControlChange) {
        super(numberOfInstances);

        this.avTransportChange = avTransportChange;
        this.renderingControlChange = renderingControlChange;

        // Ids run from 0 to numberOfInstances - 1, e.g. one instance gets id 0; each instance
        // keeps a reference back to this map.
        for (int i = 0; i < numberOfInstances; i++) {
            AvTransportInstance instance = new ManagedAvTransportInstance(this, context, new UnsignedIntegerFourBytes(i), avTransportChange, renderingControlChange);
            put(instance.getInstanceId(), instance);
        }
    }
}
