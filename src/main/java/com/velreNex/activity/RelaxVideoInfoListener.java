/*
 * Returns true only for MEDIA_INFO_VIDEO_RENDERING_START, marking that info event as handled and
 * every other one as unhandled.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

class RelaxVideoInfoListener implements MediaPlayer.OnInfoListener {

	RelaxVideoInfoListener(final RelaxVideoPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	final RelaxVideoPreparedListener preparedListener;

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
	}
}
