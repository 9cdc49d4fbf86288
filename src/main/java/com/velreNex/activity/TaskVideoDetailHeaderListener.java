/*
 * Header listener for TaskVideoDeatilActivity that overrides only the back action; the other
 * header callbacks keep their inherited behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Finishes the activity when back view is clicked.
 */
class TaskVideoDetailHeaderListener extends HeaderView.HeaderClickListener {
	final TaskVideoDeatilActivity activity;

	TaskVideoDetailHeaderListener(TaskVideoDeatilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		activity.finish();
	}
}
