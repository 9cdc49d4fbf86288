/*
 * Finishes SportActivity when the header's left button is pressed; this method calls nothing else
 * first.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class SportHeaderListener extends HeaderView.HeaderClickListener {
	final SportActivity sportActivity;
	SportHeaderListener(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}	
	@Override
	public void onLeftClick(View v) {
		sportActivity.finish();
	}

}
