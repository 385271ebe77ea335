/*
 * Runnable that the hourly scheduler runs to send one heartbeat.
 */
package app.report2;

class HeartbeatTask implements Runnable{

	final Reporter2 reporter;

	HeartbeatTask(Reporter2 report){
		this.reporter = report;
	}

	@Override
    public void run(){
		reporter.reportHeartbeat();
	}
}
