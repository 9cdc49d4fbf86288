package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header back action for ProjectDetailsActivity; it only finishes the activity.
 */
class ProjectDetailsBackListener extends HeaderView.HeaderClickListener {

	final ProjectDetailsActivity activity;

	ProjectDetailsBackListener(ProjectDetailsActivity projectDetailsActivity) {
		activity = projectDetailsActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
