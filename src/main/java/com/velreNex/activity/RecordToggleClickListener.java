/*
 * Record button handler for MediaRecoderActivity. It lazily builds one VideoRecorder from the
 * activity's camera, surface, save path and preview size, then toggles. The first press starts
 * recording, shows the stop label and the timer, and starts timer ticks; the next press resets the
 * recording UI.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;
import com.qd.recorder.TimeFormatUtil;
import com.qd.recorder.VideoRecorder;

class RecordToggleClickListener implements View.OnClickListener {
	final MediaRecoderActivity activity;

	RecordToggleClickListener(MediaRecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.recorder == null) {
			activity.recorder = new VideoRecorder(activity.recording, activity.camera, activity.appContext, activity.savePath, activity.surfaceHolder, activity.previewWidth, activity.previewHeight);
		}
		if (!activity.recording) {
			activity.recorder.startRecord();
			activity.recordButton.setText(R.string.stopRecord);
			activity.recording = true;
			activity.timerText.setText(TimeFormatUtil.formatLongToTimeStr(activity.recordSeconds));
			activity.timerText.setVisibility(View.VISIBLE);
			if (activity.timerHandler != null) {
				activity.timerHandler.post(activity.timerRunnable);
			}
			// RecordTimerHandler keeps counting only while hasContent is true.
			activity.hasContent = true;
		} else {
			activity.resetRecordingUi();
		}
	}
}
