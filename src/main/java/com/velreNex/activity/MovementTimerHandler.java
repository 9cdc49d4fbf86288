/*
 * Runs MovementActivity's timed bookkeeping on the thread that created the handler, by message
 * code. Code 0 advances elapsed time by 1000 ms and samples heart rate, and 1 counts paused time
 * toward a timeout. Code 2 resets the state, 3 checks Bluetooth, and 4 steps the end-of-sport
 * countdown.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velreNex.util.TimeUtils;

/**
 * Timer handler for MovementActivity
 */
class MovementTimerHandler extends Handler {

	final MovementActivity activity;

	MovementTimerHandler(MovementActivity movementActivity) {
		super();
		this.activity = movementActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Update elapsed time display
			activity.runTimesText.setText(TimeUtils.formatMillis(Long.valueOf(activity.elapsedTime)));

			// Record the highest heart rate of each interval
			if (activity.elapsedTime > 0L && activity.elapsedTime % activity.heartRateIntervalMs == 0L && activity.heartRateCount != 0) {
				// Keys are interval indexes. With a 60000 ms interval, an elapsed time of 180000
				// stores the peak under key 3, then the peak is reset.
				activity.heartRateSamples.append((int) (activity.elapsedTime / activity.heartRateIntervalMs), activity.heartRateCount);
				activity.heartRateBuffer.append((int) (activity.elapsedTime / activity.heartRateIntervalMs), activity.heartRateCount);
				activity.heartRateCount = 0;
			}

			// Only while a sport time limit is running
			if (activity.elapsedTime != 0L && activity.sportTimeLimitMs > 0L) {
				activity.playTimedAudio();
			}

			activity.elapsedTime = activity.elapsedTime + 1000L;
			break;
		case 1: // 15-minute timeout
			// After 900000 ms (15 minutes) of paused ticks, the countdown timer is cancelled, the
			// state moves to 3 and the pause count restarts.
			if (activity.pausedTime >= 900000L) {
				activity.countdownTimer.cancel();
				activity.changeState(3);
				activity.pausedTime = 0L;
			} else {
				activity.pausedTime = activity.pausedTime + 1000L;
			}
			break;
		case 2:
			activity.changeState(0);
			break;
		case 3:
			// Only a disabled adapter is reported. An enabled one leaves the connected flag
			// unchanged.
			if (!activity.bluetoothAdapter.isEnabled()) {
				activity.setBleConnected(false);
			}
			break;
		case 4:
			activity.bottomCountDownView.setVisibility(View.VISIBLE);
			// Once the limit runs out, it is clamped to 0. State 3 is entered only when no audio
			// is playing, because MediaCompletionListener clears audioTriggered later.
			if (activity.sportTimeLimitMs <= 0L) {
				activity.sportTimeLimitMs = 0L;
				if (!activity.audioTriggered) {
					activity.changeState(3);
				}
			}
			activity.endCountdownText.setText(TimeUtils.formatSeconds(activity.sportTimeLimitMs / 1000L, true));
			activity.sportTimeLimitMs = activity.sportTimeLimitMs - 1000L;
			break;
		default:
			break;
		}
	}
}
