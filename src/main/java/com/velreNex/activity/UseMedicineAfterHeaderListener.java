/*
 * Back handler for UseMedicineAfterActivity. It hides the keyboard before finishing and sets no
 * result, so the caller gets the default cancelled result.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class UseMedicineAfterHeaderListener extends HeaderView.HeaderClickListener {
	final UseMedicineAfterActivity activity;

	UseMedicineAfterHeaderListener(UseMedicineAfterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		activity.hideKeyboard();

		activity.finish();
	}
}
