package com.velreNex.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velreNex.R;

/**
 * Loads the rocket animation, attaches a visibility listener for the rocket image and starts it.
 */
class ProjectDetailsAnimationStarter implements Runnable {

	final ProjectDetailsClickListener owner;

	ProjectDetailsAnimationStarter(ProjectDetailsClickListener projectDetailsClickListener) {
		owner = projectDetailsClickListener;
	}

	@Override
	public void run() {
		// The application context is used to load the animation resource.
		Animation translate = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.rocket);
		// ViewVisibilityListener is an inner class of the activity, so it is created through the
		// owner's activity instance.
		translate.setAnimationListener(owner.activity.new ViewVisibilityListener(owner.activity.rocketImage));
		owner.activity.rocketImage.startAnimation(translate);
	}
}
