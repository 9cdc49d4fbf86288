/*
 * Toggles VideoPlayActivity between landscape and portrait. Landscape hides the header and shows
 * the shrink icon; portrait restores the header and the full-screen icon.
 */
package com.velreNex.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.velreNex.R;

class VideoPlayOrientationClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;

	VideoPlayOrientationClickListener(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		// Any orientation other than landscape, including unspecified, counts as portrait and
		// switches to landscape.
		if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			activity.headerView.setVisibility(View.VISIBLE);
			activity.fullScreenButton.setBackgroundResource(R.drawable.all_screen);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.fullScreenButton.setBackgroundResource(R.drawable.shrink);

			activity.headerView.setVisibility(View.GONE);
		}
	}
}
