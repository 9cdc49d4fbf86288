/*
 * Timer task that posts message 3 to the activity's handler on each run.
 */
package com.velreNex.activity;

import java.util.TimerTask;

class RelaxVideoTickTask extends TimerTask {

	RelaxVideoTickTask(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(3);
	}
}
