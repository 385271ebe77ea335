/*
 * An AvTransportInstanceMap that also keeps the OpenDlnaService it belongs to; the instances
 * themselves are created by the parent constructor.
 */
package com.baidu.dlna;

import android.content.Context;

import org.jupnp.support.lastchange.LastChange;

class OpenDlnaInstanceMap extends AvTransportInstanceMap {

	final OpenDlnaService origin;
	OpenDlnaInstanceMap(OpenDlnaService origin, Context context, int numberOfInstances,
						LastChange avTransportChange, LastChange renderingControlChange) {
		super(context, numberOfInstances, avTransportChange, renderingControlChange);
		this.origin = origin;
	}
}
