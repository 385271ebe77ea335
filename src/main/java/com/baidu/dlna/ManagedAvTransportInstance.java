package com.baidu.dlna;

import android.content.Context;

import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.lastchange.LastChange;

class ManagedAvTransportInstance extends AvTransportInstance {

	final AvTransportInstanceMap manager;
	ManagedAvTransportInstance(AvTransportInstanceMap manager, Context contextRef, UnsignedIntegerFourBytes instanceId, LastChange avTransportChange, LastChange renderingControlChange) {
		super(contextRef, instanceId, avTransportChange, renderingControlChange);
		this.manager = manager;
	}
}
