/*
 * Creates the local UPnP device through OpenDlnaService and adds it to the registry of origin's
 * upnpService.
 */
package com.baidu.dlna;

import com.baidu.common.log.Logger2;

import org.jupnp.model.ValidationException;

class AddDeviceTask implements Runnable {

	final OpenDlnaService origin;
	AddDeviceTask(OpenDlnaService origin) {
		this.origin = origin;
	}

	@Override
	public void run() {
		try {
			origin.localDevice = origin.createLocalDevice();
		} catch (ValidationException e) {
			e.printStackTrace();
		}

		// A ValidationException skips the assignment, so localDevice keeps its earlier value;
		// registration happens only when that value is non-null.
		if (origin.localDevice != null) {
			Logger2.info("dlna_OpenDlnaService", "cling addDevice");
			origin.upnpService.getRegistry().addDevice(origin.localDevice);
		}
	}
}
