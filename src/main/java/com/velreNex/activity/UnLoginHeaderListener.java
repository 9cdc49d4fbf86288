/*
 * Header listener for UnLoginActivity; only back is overridden, and it finishes the activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class UnLoginHeaderListener extends HeaderView.HeaderClickListener {
	final UnLoginActivity activity;

	UnLoginHeaderListener(UnLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		activity.finish();
	}
}
