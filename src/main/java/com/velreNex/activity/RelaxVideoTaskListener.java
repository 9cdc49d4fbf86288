/*
 * Dialog callback that forwards confirm to the activity's openSportComplete and cancel to its
 * resumePlayback. Each goes through a public helper that can also be called directly.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class RelaxVideoTaskListener implements DialogUtils.Callback<Void> {

	RelaxVideoTaskListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onConfirm(Void result) {
		// Ending leads to the completion screen, while continuing resumes playback.
		showSportComplete(result);
	}

	@Override
	public void onCancel(Void result) {
		resumePlayback(result);
	}

	public void resumePlayback(Void result) {
		activity.resumePlayback();
	}

	public void showSportComplete(Void result) {
		activity.openSportComplete();
	}
}
