/*
 * Runs the OpenDlnaService ad switch fetch at most once per 24 hours, keeping the time of the last
 * fetch in app storage.
 */
package com.baidu.dlna;

import com.baidu.common.log.Logger2;
import com.baidu.dlna.util.StorageUtils;

class AdQueryTask implements Runnable {

	final OpenDlnaService origin;
	AdQueryTask(OpenDlnaService origin) {
		this.origin = origin;
	}

	@Override
	public void run() {
		long pre = StorageUtils.get(origin.getApplicationContext(), "dlna_ad_last_querytime_key", 0L);
		long cur = System.currentTimeMillis();
		Logger2.info("dlna_OpenDlnaService", "last " + pre + " now " + cur);
		// 86400000 ms is 24 hours; the new time is stored only after fetchAdSwitch returns, so a
		// fetch that throws is tried again on the next run.
		if (cur - pre > 86400000L) {
			origin.fetchAdSwitch();
			StorageUtils.put(origin.getApplicationContext(), "dlna_ad_last_querytime_key", cur);
		}

	}
}
