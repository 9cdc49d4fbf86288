/*
 * Once the media player is prepared, it attaches a PlaybackInfoListener built from this listener
 * to receive the player's info events.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

class VideoPlayPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayActivity activity;

	VideoPlayPreparedListener(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(final MediaPlayer mediaPlayer) {
		mediaPlayer.setOnInfoListener(new PlaybackInfoListener(this));
	}
}
