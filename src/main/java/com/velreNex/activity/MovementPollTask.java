/*
 * Timer task that sends a new message with what 1 to MovementActivity's handler each time the
 * timer fires.
 */
package com.velreNex.activity;

import android.os.Message;

import java.util.TimerTask;

class MovementPollTask extends TimerTask {
	final MovementActivity activity;

	MovementPollTask(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message m = new Message();
		m.what = 1;
		activity.handler.sendMessage(m);
	}
}
