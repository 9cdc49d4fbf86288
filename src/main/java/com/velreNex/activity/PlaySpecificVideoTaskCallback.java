/*
 * Finishes the playback screen once its background task reports a result.
 */
package com.velreNex.activity;

import com.velreNex.util.TaskHelper;

class PlaySpecificVideoTaskCallback extends TaskHelper.EmptyCallback {

	final PlaySpecificVideoActivity activity;

	PlaySpecificVideoTaskCallback(PlaySpecificVideoActivity playSpecificVideoActivity) {
		activity = playSpecificVideoActivity;
	}

	@Override
	public void onTaskResult(Object obj) {
		// The cast to Void works only for a null result; any other object throws
		// ClassCastException.
		onTaskFinished((Void) obj);
	}

	public void onTaskFinished(Void result) {
		activity.finish();
	}
}
