package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Finishes the ChooseLevelActivity when its header's back control is tapped, so the header back
 * button simply closes that screen.
 */
class ChooseLevelBackListener extends HeaderView.HeaderClickListener {
	final ChooseLevelActivity activity;

	ChooseLevelBackListener(ChooseLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
