/*
 * Timer task that behaves like MovementPollTask, sending a new message with what 1 to
 * MovementActivity's handler on each run.
 */
package com.velreNex.activity;

import android.os.Message;

import java.util.TimerTask;

class MovementRefreshTask extends TimerTask {
	final MovementActivity activity;

	MovementRefreshTask(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message m = new Message();
		m.what = 1;
		activity.handler.sendMessage(m);
	}
}
