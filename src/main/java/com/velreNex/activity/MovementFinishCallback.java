package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

/**
 * Confirm (end) closes the activity and cancel (continue) restarts at state 1. obj must be null or Void because it
 * is cast.
 */
class MovementFinishCallback extends DialogUtils.EmptyCallback {
	final MovementActivity activity;

	MovementFinishCallback(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Object obj) {
		finishActivity((Void) obj);
	}

	@Override
	public void onCancel(Object obj) {
		restartStep((Void) obj);
	}

	public void finishActivity(Void obj) {
		activity.finish();
	}

	public void restartStep(Void obj) {
		activity.changeState(1);
	}
}
