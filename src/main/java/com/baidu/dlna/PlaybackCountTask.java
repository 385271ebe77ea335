/*
 * Counts runs in the service's runMinutes field, reports a time of 1 after the first run and 10
 * after the tenth, then shuts down the scheduler it was given.
 */
package com.baidu.dlna;

import app.report2.Reporter2;

import java.util.concurrent.ScheduledExecutorService;

class PlaybackCountTask implements Runnable {

	final OpenDlnaService origin;
	final ScheduledExecutorService scheduler;
	PlaybackCountTask(OpenDlnaService origin, ScheduledExecutorService scheduled) {
		this.origin = origin;
		this.scheduler = scheduled;
	}

	@Override
	public void run() {
		origin.runMinutes += 1L;
		if (origin.runMinutes == 1L) {
			Reporter2.getInstance().reportTime(1);
		} else if (origin.runMinutes == 10L) {
			Reporter2.getInstance().reportTime(10);
			this.scheduler.shutdown();
		}

	}
}
