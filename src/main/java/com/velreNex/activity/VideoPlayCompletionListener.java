/*
 * Advances VideoPlayActivity when a clip ends. It stops the update timer and pending message 1,
 * sends message 2 to reset the stored time, and fills both progress bars. After the last clip it
 * opens MovementActivity with sportData; otherwise it plays the next clip.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.media.MediaPlayer;

class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayActivity activity;

	VideoPlayCompletionListener(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(final MediaPlayer mediaPlayer) {
		activity.stopUpdateTimer();
		activity.handler.removeMessages(1);
		activity.handler.sendEmptyMessage(2);
		activity.roundProgressBar.setProgress(100);
		activity.progressBar.setprogress(activity.currentIndex + 1, 100);

		// The last clip is reached when currentIndex equals size - 1, for example index 2 of 3
		// URLs. Both progress timers are cancelled before the activity is left.
		if (activity.currentIndex == (activity.videoUrls.size() - 1)) {
			activity.progressTimer.cancel();
			activity.progressTask.cancel();

			Intent intent = new Intent(activity, MovementActivity.class);
			intent.putExtra("sportdata", activity.sportData);
			activity.startActivity(intent);

			activity.finish();
		} else {
			activity.playNext();
		}

		// updateNavigation() runs on both branches, including after finish().
		activity.updateNavigation();
	}
}
