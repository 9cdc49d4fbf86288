/*
 * A Runnable that only calls finishSport() on SportCompleteActivity when it runs.
 */
package com.velreNex.activity;

class SportCompleteRefreshTask implements Runnable {
	final SportCompleteActivity activity;

	SportCompleteRefreshTask(SportCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finishSport();
	}
}
