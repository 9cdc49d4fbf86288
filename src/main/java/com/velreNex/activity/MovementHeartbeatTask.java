/*
 * Timer task that posts message 4 to MovementActivity's handler on each run, moving the work onto
 * the handler's thread.
 */
package com.velreNex.activity;

import java.util.TimerTask;

class MovementHeartbeatTask extends TimerTask {
	final MovementActivity activity;

	MovementHeartbeatTask(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(4);
	}
}
