/*
 * Handler that overrides dispatchMessage, so message 1 calls stopRecording with false and every
 * other message, including posted runnables, is dropped.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

class RecordStartHandler extends Handler {
	final MediaRecoderActivity activity;

	RecordStartHandler(MediaRecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (msg.what == 1) {
			activity.stopRecording(false);
		}
	}
}
