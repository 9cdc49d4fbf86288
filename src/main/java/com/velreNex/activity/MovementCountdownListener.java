/*
 * Drives MovementActivity's ready countdown: each tick makes the text visible and shows the next
 * entry of countdownTexts. On finish it hides the text, switches to state 1 and requests the
 * service time.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.step.CountdownTimer;

class MovementCountdownListener implements CountdownTimer.CountdownListener {
	final MovementActivity activity;

	MovementCountdownListener(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.readyCountdownText.setVisibility(View.GONE);
		activity.changeState(1);
		
		activity.requestServiceTime();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.readyCountdownText.setVisibility(View.VISIBLE);
		// Once the index passes the end it is clamped to the last slot; with three texts, later
		// ticks alternate between clamping and showing the last text again.
		if (activity.countdownIndex >= activity.countdownTexts.length) {
			activity.countdownIndex = activity.countdownTexts.length - 1;
		} else {
			activity.readyCountdownText.setText(activity.countdownTexts[activity.countdownIndex]);
			activity.countdownIndex++;
		}
	}
}
