/*
 * Per-second recording timer for MediaRecoderActivity. While hasContent is set, each message 0
 * adds 1000 ms to recordSeconds, shows the formatted time and schedules the next tick. Past 60 s
 * it resets the recording UI instead.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

import com.qd.recorder.TimeFormatUtil;

class RecordTimerHandler extends Handler {
	final MediaRecoderActivity activity;

	RecordTimerHandler(MediaRecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.hasContent) {
				activity.recordSeconds += 1000;
				if (activity.recordSeconds <= 1000 * 60) {
					activity.timerText.setText(TimeFormatUtil.formatLongToTimeStr(activity.recordSeconds));
					activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
				} else {
					activity.resetRecordingUi();
				}
			}
			break;
		}
	};
}
