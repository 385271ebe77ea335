package com.baidu.dlna;

import app.report2.Reporter2;

import java.util.concurrent.ScheduledExecutorService;

class PlaybackCountTask implements Runnable {

	final OpenDlnaService origin;
	final ScheduledExecutorService se;
	PlaybackCountTask(OpenDlnaService origin, ScheduledExecutorService scheduled) {
		this.origin = origin;
		this.se = scheduled;
	}

	@Override
	public void run() {
		origin.lastRunTime += 1L;
		if (origin.lastRunTime == 1L) {
			Reporter2.getInstance().reportTime(1);
		} else if (origin.lastRunTime == 10L) {
			Reporter2.getInstance().reportTime(10);
			this.se.shutdown();
		}

	}
}
