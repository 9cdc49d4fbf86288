/*
 * Callback for VideoPlayActivity's handler messages: 1 refreshes progress, 2 sets the stored time
 * to 0, 3 increments pendingIndex and shows it formatted as seconds, and 4 queues the URL in
 * msg.obj.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.TimeUtils;

class VideoPlayMessageCallback implements Handler.Callback {
	final VideoPlayActivity activity;

	VideoPlayMessageCallback(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(final Message msg) {
		if (msg.what == 1) {
			// update seek state.
			activity.updateProgress();
		} else if (msg.what == 2) {
			// reset the stored play time.
			SharedPrefsHelper.getInstance(activity).putInt("time", 0);
		} else if (msg.what == 3) {
			activity.pendingIndex++;

			Log.e("resultTime", String.valueOf(activity.pendingIndex));
			activity.allTimeText.setText(TimeUtils.formatSeconds(activity.pendingIndex, false));
		} else if (msg.what != 3) {
			if (msg.what == 4) {
				activity.pendingUrls.add((String) msg.obj);
			}
		}

		// Returning false lets the Handler's own handleMessage() run after this callback as well.
		return false;
	}
}
