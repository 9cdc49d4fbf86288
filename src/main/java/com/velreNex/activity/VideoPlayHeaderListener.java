package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class VideoPlayHeaderListener implements HeaderView.HeaderClickCallback {
	final VideoPlayActivity activity;

	VideoPlayHeaderListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSkip(final int skipId) {
		// Do nothing.
	}

	@Override
	public void onBackClick(final View backView) {
		// The cleanup after finish still runs: the video is paused, both timers stop, and stored
		// times are reset to 0.
		activity.finish();
		activity.videoView.pause();

		activity.stopUpdateTimer();
		activity.stopProgressTimer();

		// Both 'time' and 'alltime' reset to 0, so no stored play time carries over.
		activity.playPrefs.putInt("time", 0);
		activity.playPrefs.putInt("alltime", 0);
	}

	@Override
	public void onMoreClick(final View moreView) {
		// Do nothing.
	}

	@Override
	public void onVideoClick(final View vedioView) {
		// Do nothing.
	}

	@Override
	public void onGuideClick(final View guideView) {
		// Do nothing.
	}
}
