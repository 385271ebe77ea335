/*
 * Supplies jupnp with the DlnaRenderingControl object for the local rendering-control service,
 * built over the OpenDlnaService's renderingControlLastChange and playersById map.
 */
package com.baidu.dlna;

import org.jupnp.model.meta.LocalService;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.lastchange.LastChangeParser;

class RenderingControlServiceManager extends LastChangeAwareServiceManager<DlnaRenderingControl> {

	final OpenDlnaService origin;
	RenderingControlServiceManager(OpenDlnaService origin, LocalService service, LastChangeParser lp) {
		super(service, lp);
		this.origin = origin;
	}

	@Override
	protected DlnaRenderingControl createServiceInstance() {
		return new DlnaRenderingControl(origin.renderingControlLastChange, origin.playersById);
	}
}
