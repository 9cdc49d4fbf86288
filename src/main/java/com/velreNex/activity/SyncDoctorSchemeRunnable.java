/*
 * A Runnable that calls syncScheme on SyncDoctorSchemeActivity, always passing 0.
 */
package com.velreNex.activity;

class SyncDoctorSchemeRunnable implements Runnable {
	final SyncDoctorSchemeActivity activity;

	SyncDoctorSchemeRunnable(SyncDoctorSchemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.syncScheme(0);
	}
}
