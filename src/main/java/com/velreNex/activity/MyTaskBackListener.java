/*
 * Finishes the task screen when its header reports a click, so the user returns to the previous
 * screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class MyTaskBackListener extends HeaderView.HeaderClickListener {

	final MyTaskActivity activity;

	MyTaskBackListener(MyTaskActivity myTaskActivity) {
		activity = myTaskActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
