/*
 * Leaves the parent allergy screen from the header, first hiding the keyboard so it does not stay
 * open over the next screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

class ParentAllergyBackListener extends HeaderView.HeaderClickListener {

	final ParentAllergyActivity activity;

	ParentAllergyBackListener(ParentAllergyActivity parentAllergyActivity) {
		activity = parentAllergyActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		AppUtils.hideSoftInput(activity);
		activity.finish();
	}
}
