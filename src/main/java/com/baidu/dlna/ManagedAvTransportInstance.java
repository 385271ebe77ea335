/*
 * An AvTransportInstance that also keeps the AvTransportInstanceMap that created it; all playback
 * and volume behaviour is inherited unchanged.
 */
package com.baidu.dlna;

import android.content.Context;

import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.lastchange.LastChange;

class ManagedAvTransportInstance extends AvTransportInstance {

	final AvTransportInstanceMap manager;
	ManagedAvTransportInstance(AvTransportInstanceMap manager, Context context, UnsignedIntegerFourBytes instanceId, LastChange avTransportChange, LastChange renderingControlChange) {
		super(context, instanceId, avTransportChange, renderingControlChange);
		this.manager = manager;
	}
}
