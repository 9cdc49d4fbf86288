/*
 * Disables the go button on click and posts the rocket animation to the activity's handler.
 */
package com.velreNex.activity;

import android.view.View;

class ProjectDetailsClickListener implements View.OnClickListener {

	final ProjectDetailsActivity activity;

	ProjectDetailsClickListener(ProjectDetailsActivity projectDetailsActivity) {
		activity = projectDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		// Disabling first stops repeated taps from queueing more animations.
		activity.goImage.setEnabled(false);
		// The animation starts after 400 milliseconds.
		activity.handler.postDelayed(new ProjectDetailsAnimationStarter(this), 400L);
	}
}
