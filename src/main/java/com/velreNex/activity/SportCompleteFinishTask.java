/*
 * A deferred close for SportCompleteActivity: whoever runs this task ends the activity through
 * finish().
 */
package com.velreNex.activity;

/**
 * Finishes the activity.
 */
class SportCompleteFinishTask implements Runnable {
	final SportCompleteActivity activity;

	SportCompleteFinishTask(SportCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
