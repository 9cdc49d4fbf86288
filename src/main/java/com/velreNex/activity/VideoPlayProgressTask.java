/*
 * Timer task that sends message 1 to VideoPlayActivity's handler, so progress updates leave the
 * timer thread.
 */
package com.velreNex.activity;

import java.util.TimerTask;

class VideoPlayProgressTask extends TimerTask {
	final VideoPlayActivity activity;

	VideoPlayProgressTask(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
