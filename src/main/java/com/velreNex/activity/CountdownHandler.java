/*
 * Handler that counts message 0 on MainActivity's unreadAskCount and re-sends message 0 to
 * exitHandler every 100 ms. At 20 ticks it zeroes backPressCount and the count and removes
 * exitRunnable.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final MainActivity activity;

	CountdownHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				++activity.unreadAskCount;
				if (activity.unreadAskCount >= 20) {
					MainActivity.backPressCount = 0;
					activity.unreadAskCount = 0;
					activity.exitHandler.removeCallbacks(activity.exitRunnable);
				} else {
					activity.exitHandler.sendEmptyMessageDelayed(0, 100);
				}
				break;
		}
	}
}
