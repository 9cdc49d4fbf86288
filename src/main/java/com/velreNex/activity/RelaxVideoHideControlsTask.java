/*
 * Timer task that posts message 1 to the activity's handler, so the handling runs on that
 * handler's thread rather than the timer thread.
 */
package com.velreNex.activity;

import java.util.TimerTask;

class RelaxVideoHideControlsTask extends TimerTask {

	RelaxVideoHideControlsTask(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
