/*
 * Message callback for the relax video page, fed by the empty messages that the timer tasks and
 * the completion listener post. Message 3 is posted on each tick and advances the elapsed counter
 * shown on screen.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.TimeUtils;

class RelaxVideoPlaybackHandlerCallback implements Handler.Callback {

	RelaxVideoPlaybackHandlerCallback(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public boolean handleMessage(Message msg) {
		// Message codes: 1 saves progress, 2 resets "relaxtime" to 0, and 3 increments totalTime
		// and shows it formatted.
		if (msg.what == 1) {
			activity.saveProgress();
		} else if (msg.what == 2) {
			SharedPrefsHelper.getInstance(activity).putInt("relaxtime", 0);
		} else if (msg.what == 3) {
			activity.totalTime++;
			Log.e("resultTime", activity.totalTime + "");
			activity.totalTimeView.setText(TimeUtils.formatSeconds(activity.totalTime,
					false));
		} else if (msg.what == 3) {
		} else if (msg.what == 4) {
		}
		// Returning false lets the handler's own handleMessage also run for each message.
		return false;
	}
}
