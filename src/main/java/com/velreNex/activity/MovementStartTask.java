/*
 * Timer task that sends a new message with what 0 to MovementActivity's handler on each run, like
 * MovementRetryTask.
 */
package com.velreNex.activity;

import android.os.Message;

import java.util.TimerTask;

class MovementStartTask extends TimerTask {
	final MovementActivity activity;

	MovementStartTask(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message m = new Message();
		m.what = 0;
		activity.handler.sendMessage(m);
	}
}
