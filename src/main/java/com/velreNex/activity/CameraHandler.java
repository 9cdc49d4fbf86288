/*
 * Drives the capture countdown text: a message with code 222 shows activity.countdown, and when
 * that reads "0" it is replaced by a success message and finishCapture is called; other codes are
 * ignored.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

class CameraHandler extends Handler {

	final CameraActivity1 activity;

	CameraHandler(CameraActivity1 activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 222:
			activity.countdownText.setText("" + activity.countdown);
			if ("0".equals(activity.countdownText.getText().toString())) {
				activity.countdownText.setText("拍摄成功！");
				activity.finishCapture();
			}
			break;
		default:
			break;
		}
	}
}
