package com.baidu.dlna;

import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.support.lastchange.LastChangeAwareServiceManager;
import org.fourthline.cling.support.lastchange.LastChangeParser;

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
