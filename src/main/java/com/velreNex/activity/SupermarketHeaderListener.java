/*
 * Header listener for SupermarketActivity: back hides the soft keyboard and finishes the activity,
 * and the more button is overridden to do nothing.
 */
package com.velreNex.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.widget.HeaderView;

class SupermarketHeaderListener extends HeaderView.HeaderClickListener {
	final SupermarketActivity activity;

	SupermarketHeaderListener(SupermarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The back view's window token tells the input method which window to hide input for; flag
		// 0 asks for no special behaviour.
		imm.hideSoftInputFromWindow(backView.getWindowToken(), 0);

		activity.finish();
	}

	@Override
	public void onMoreClick(final View moreView) {
		// Do nothing.
	}
}
