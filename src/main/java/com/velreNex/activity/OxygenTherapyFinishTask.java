/*
 * Runnable that finishes the oxygen therapy screen when run, for example after being posted with a
 * delay.
 */
package com.velreNex.activity;

class OxygenTherapyFinishTask implements Runnable {

	final OxygenTherapyActivity activity;

	OxygenTherapyFinishTask(OxygenTherapyActivity oxygenTherapyActivity) {
		activity = oxygenTherapyActivity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
