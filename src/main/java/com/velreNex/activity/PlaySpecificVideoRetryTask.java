/*
 * Runnable that asks the playback screen to load the video size for its current URL again when
 * run.
 */
package com.velreNex.activity;

class PlaySpecificVideoRetryTask implements Runnable {

	final PlaySpecificVideoActivity activity;

	PlaySpecificVideoRetryTask(PlaySpecificVideoActivity playSpecificVideoActivity) {
		activity = playSpecificVideoActivity;
	}

	@Override
	public void run() {
		activity.loadVideoSize(activity.videoUrl);
	}
}
