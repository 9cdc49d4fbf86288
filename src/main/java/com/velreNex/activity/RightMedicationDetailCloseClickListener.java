/*
 * Click handler that hides the article layout on the medication detail page, the same effect the
 * popup's dismiss listener has.
 */
package com.velreNex.activity;

import android.view.View;

class RightMedicationDetailCloseClickListener implements View.OnClickListener {

	RightMedicationDetailCloseClickListener(final RightMedicationDetailActivity activity) {
		this.activity = activity;
	}

	final RightMedicationDetailActivity activity;

	@Override
	public void onClick(View v) {
		activity.articleLayout.setVisibility(View.GONE);
	}
}
