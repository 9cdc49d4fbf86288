/*
 * Runs after each audio clip in MovementActivity finishes playing.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

/**
 * Media completion listener for MovementActivity audio playback
 */
class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

	final MovementActivity activity;

	MediaCompletionListener(MovementActivity movementActivity) {
		this.activity = movementActivity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Clearing audioTriggered lets the timer's countdown enter state 3 when the limit runs
		// out. A pending heart alert plays next, and after the end clip the sport data is
		// uploaded.
		activity.audioTriggered = false;
		if (activity.heartAlertPending) {
			activity.playHeartRateFeedback();
			activity.heartAlertPending = false;
		}
		if (activity.endAudioPlayed) {
			activity.needsUpload = true;
			activity.uploadSportData();
		}
	}
}
