/*
 * Sends header clicks to the current fragment's confirmExit instead of closing the screen
 * directly.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.activity.fragment.RecordAttackFragment1;
import com.velreNex.widget.HeaderView;

class RecordAttackBackListener extends HeaderView.HeaderClickListener {

	final RecordAttackActivity activity;

	RecordAttackBackListener(RecordAttackActivity recordAttackActivity) {
		activity = recordAttackActivity;
	}

	/**
	 * The cast throws ClassCastException if the fragment is any other type.
	 */
	@Override
	public void onHeaderClick(View v) {
		((RecordAttackFragment1) activity.fragment).confirmExit();
	}
}
