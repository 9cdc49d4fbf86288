/*
 * When the popup window is dismissed, hides the article layout, matching what the close button and
 * the share-popup taps do.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.PopupWindow;

class RightMedicationDetailDismissListener implements PopupWindow.OnDismissListener {

	RightMedicationDetailDismissListener(final RightMedicationDetailActivity activity) {
		this.activity = activity;
	}

	final RightMedicationDetailActivity activity;

	@Override
	public void onDismiss() {
		activity.articleLayout.setVisibility(View.GONE);
	}
}
