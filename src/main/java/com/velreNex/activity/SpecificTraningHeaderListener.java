/*
 * Finishes SpecificTraningActivity when the header's left button is pressed, with no confirmation
 * and nothing returned to the caller.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class SpecificTraningHeaderListener extends HeaderView.HeaderClickListener {
	final SpecificTraningActivity specificTraningActivity;
	SpecificTraningHeaderListener(SpecificTraningActivity specificTraningActivity){
		this.specificTraningActivity=specificTraningActivity;
	}	
	@Override
	public void onLeftClick(View v) {
		specificTraningActivity.finish();
	}

}
