/*
 * Finishes the BreatheOutActivity when its header's back control is tapped, so the header back
 * button simply closes that screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class BreatheOutBackListener extends HeaderView.HeaderClickListener {

	final BreatheOutActivity activity;

	BreatheOutBackListener(BreatheOutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}

}
