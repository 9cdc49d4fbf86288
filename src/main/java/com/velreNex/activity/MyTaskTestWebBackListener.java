/*
 * Finishes the test web page screen when its header reports a click, so the user returns to the
 * previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class MyTaskTestWebBackListener extends HeaderView.HeaderClickListener {

	final MyTaskTestWebActivity activity;

	MyTaskTestWebBackListener(MyTaskTestWebActivity myTaskTestWebActivity) {
		activity = myTaskTestWebActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
