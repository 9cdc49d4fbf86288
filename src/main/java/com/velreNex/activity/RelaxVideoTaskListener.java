package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class RelaxVideoTaskListener implements DialogUtils.Callback<Void> {

	RelaxVideoTaskListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onConfirm(Void result) {
		// Success resumes playback, while an error leads to the completion screen.
		resumePlayback(result);
	}

	@Override
	public void onCancel(Void result) {
		showSportComplete(result);
	}

	public void resumePlayback(Void result) {
		activity.resumePlayback();
	}

	public void showSportComplete(Void result) {
		activity.openSportComplete();
	}
}
