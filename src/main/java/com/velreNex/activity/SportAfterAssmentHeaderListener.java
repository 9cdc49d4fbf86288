/*
 * When the header's left button is pressed, hides the soft keyboard through
 * AppUtils.hideSoftInput, then finishes SportAfterAssmentActivity. Hiding first keeps the keyboard
 * from staying up over the previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

class SportAfterAssmentHeaderListener extends HeaderView.HeaderClickListener {
	final SportAfterAssmentActivity sportAfterAssmentActivity;
	SportAfterAssmentHeaderListener(SportAfterAssmentActivity sportAfterAssmentActivity){
		this.sportAfterAssmentActivity=sportAfterAssmentActivity;
	}
	@Override
	public void onLeftClick(View v) {
		AppUtils.hideSoftInput(sportAfterAssmentActivity);
		sportAfterAssmentActivity.finish();
	}

}
