/*
 * Once the media player is prepared, installs a RelaxVideoInfoListener on it, so info events are
 * only answered after preparation.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

class RelaxVideoPreparedListener implements MediaPlayer.OnPreparedListener {

	RelaxVideoPreparedListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setOnInfoListener(new RelaxVideoInfoListener(this));

	}
}
