/*
 * Supplies jupnp with the AvTransportService object for the local AVTransport service, built over
 * the OpenDlnaService's avTransportLastChange and playersById, so it shares that LastChange and
 * instance map with the service.
 */
package com.baidu.dlna;

import org.jupnp.model.meta.LocalService;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.lastchange.LastChangeParser;

class AvTransportServiceManager extends LastChangeAwareServiceManager<AvTransportService> {

	final OpenDlnaService origin;
	AvTransportServiceManager(OpenDlnaService origin, LocalService service, LastChangeParser lp) {
		super(service, lp);
		this.origin = origin;
	}

	@Override
	protected AvTransportService createServiceInstance() {
		return new AvTransportService(origin.avTransportLastChange, origin.playersById);
	}
}
