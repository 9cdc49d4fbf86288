/*
 * Toggles the relax video page between orientations. From landscape it returns to portrait, shows
 * the header and sets the all_screen icon. From any other orientation it goes landscape, hides the
 * header and sets the shrink icon.
 */
package com.velreNex.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.velreNex.R;

class RelaxVideoFullscreenClickListener implements View.OnClickListener {

	RelaxVideoFullscreenClickListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onClick(View view) {
		// Only an explicit landscape request counts here. Any other requested value, including
		// unspecified, switches to landscape.
		if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.headerView.setVisibility(View.VISIBLE);
			activity.fullScreenButton
					.setBackgroundResource(R.drawable.all_screen);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.fullScreenButton.setBackgroundResource(R.drawable.shrink);
			activity.headerView.setVisibility(View.GONE);
		}

	}
}
