package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

/**
 * Confirm restarts at state 1 and cancel closes the activity. obj must be null or Void because it
 * is cast.
 */
class MovementFinishCallback extends DialogUtils.EmptyCallback {
	final MovementActivity activity;

	MovementFinishCallback(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Object obj) {
		restartStep((Void) obj);
	}

	@Override
	public void onCancel(Object obj) {
		finishActivity((Void) obj);
	}

	public void finishActivity(Void obj) {
		activity.finish();
	}

	public void restartStep(Void obj) {
		activity.changeState(1);
	}
}
