/*
 * Runnable that starts the recording timer by sending message 0 to timerHandler one second after
 * it runs.
 */
package com.velreNex.activity;

class RecordTimerRunnable implements Runnable {
	final MediaRecoderActivity activity;

	RecordTimerRunnable(MediaRecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
