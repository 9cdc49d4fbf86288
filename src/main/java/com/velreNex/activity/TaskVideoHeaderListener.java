package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Finishes the activity when back view is clicked.
 */
class TaskVideoHeaderListener extends HeaderView.HeaderClickListener {
	final TaskVideoActivity activity;

	TaskVideoHeaderListener(TaskVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Back closes the screen. Other header clicks keep the base handling.
	 */
	@Override
	public void onBackClick(final View backView) {
		activity.finish();
	}
}
