/*
 * Finishes the possible reasons screen when its header reports a click, returning the user to the
 * previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class PossibleReasonBackListener extends HeaderView.HeaderClickListener {

	final PossibleReasonActivity activity;

	PossibleReasonBackListener(PossibleReasonActivity possibleReasonActivity) {
		activity = possibleReasonActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
