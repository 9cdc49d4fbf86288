/*
 * Header listener for StandardTreatmentActivity; only the back action is overridden, and it closes
 * the activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class StandardTreatmentHeaderListener extends HeaderView.HeaderClickListener {
	final StandardTreatmentActivity activity;

	StandardTreatmentHeaderListener(StandardTreatmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		activity.finish();
	}
}
