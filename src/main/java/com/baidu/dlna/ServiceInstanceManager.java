/*
 * A default jupnp service manager whose service implementation is a new Discovery instance.
 */
package com.baidu.dlna;

import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.meta.LocalService;

class ServiceInstanceManager extends DefaultServiceManager {

	final OpenDlnaService origin;
	ServiceInstanceManager(OpenDlnaService origin, LocalService service) {
		super(service);
		this.origin = origin;
	}

	@Override
	protected Object createServiceInstance() {
		return new Discovery();
	}
}
