/*
 * Routes messages posted to the bind activity's handler: code 136 passes a non-null byte array to
 * onDataReceived, and 18 shows the bind-success dialog and schedules code 19 3000 ms later. Code
 * 19 moves to the sync screen, and 17 closes the loading dialog and finishes.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class BindMonitorQuipMentHandler extends Handler {

	BindMonitorQuipMentHandler(final BindMonitorQuipMentActivity activity) {
		this.activity = activity;
	}

	final BindMonitorQuipMentActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 136:
			if (null != msg.obj) {
				activity.onDataReceived((byte[]) msg.obj);
			}
			break;
		case 18:
			activity.alertDialog = DialogUtils.showRemindDialog(activity,
					R.string.bindSuccess, new RefreshResultListener(this));
			activity.handler.sendEmptyMessageDelayed(
					19,
					3000);
			break;
		case 19:
			// If the dialog was closed within those 3000 ms, the delayed message does nothing.
			if (null != activity.alertDialog && activity.alertDialog.isShowing()) {
				activity.startSyncActivity();
			}
			break;
		case 17:
			if (null != activity.loadingDialog) {
				activity.loadingDialog.dismiss();
			}
			activity.finish();
			break;
		}

	}
}
