/*
 * Handler for MearMonitorQuipMentActivity: message 17 dismisses the activity's dialog when one
 * exists and then finishes the activity; other messages are ignored.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

class QuitHandler extends Handler {
	final MearMonitorQuipMentActivity activity;

	QuitHandler(MearMonitorQuipMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 17: // 离开Activity
				if (activity.dialog != null) {
					activity.dialog.dismiss();
				}
				activity.finish();
				break;
		}
	}
}
