/*
 * Closes the about-us screen when the header's back control is tapped, by finishing the
 * AboutUsActivity passed in.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class AboutUsBackListener extends HeaderView.HeaderClickListener {

	final AboutUsActivity activity;

	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
	
	

}
