/*
 * Timer task that sends message 3 to VideoPlayActivity's handler, which increments and displays
 * pendingIndex.
 */
package com.velreNex.activity;

import java.util.TimerTask;

class VideoPlayTimeTask extends TimerTask {
	final VideoPlayActivity activity;

	VideoPlayTimeTask(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(3);
	}
}
