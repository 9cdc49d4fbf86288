/*
 * Runs when a relax video finishes playing. It stops the save timer, removes pending message 1,
 * posts message 2 and fills the progress bars. It then opens the completion screen after the last
 * video, or plays the next one, and refreshes the navigation buttons.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

class RelaxVideoCompletionListener implements MediaPlayer.OnCompletionListener {

	RelaxVideoCompletionListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.stopSaveTimer();
		activity.handler.removeMessages(1);
		activity.handler.sendEmptyMessage(2);
		activity.progressBar.setProgress(100);
		activity.segmentProgressBar.setprogress(activity.currentIndex + 1, 100);
		// currentIndex is 0-based: with 3 URLs, only index 2 leads to openSportComplete.
		if (activity.currentIndex == activity.videoUrls.size() - 1) {
			activity.openSportComplete();
		} else {
			activity.playNext();
		}
		activity.updateNavButtons();
	}
}
