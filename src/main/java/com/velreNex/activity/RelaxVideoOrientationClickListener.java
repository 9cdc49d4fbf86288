/*
 * Forces the relax video page back to portrait and shows the header again. Unlike the fullscreen
 * toggle, it leaves the button icon unchanged.
 */
package com.velreNex.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

class RelaxVideoOrientationClickListener implements View.OnClickListener {

	RelaxVideoOrientationClickListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onClick(View v) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.headerView.setVisibility(View.VISIBLE);
	}
}
