/*
 * Opens the task video's cover picture full screen in the image pager, launched from the owning
 * fragment.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.applibs.activity.ImagePagerActivity;

/**
 * Opens the video cover full screen.
 */
class CoverClickListener implements View.OnClickListener {
	final TaskVideoDeatilFragment fragment;

	CoverClickListener(TaskVideoDeatilFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
		// The pager takes an array of pictures, so the cover goes in as a one-element array, with
		// index 0 selecting it.
		intent.putExtra("images", new String[] { fragment.taskVideo.getVideoimage() });
		intent.putExtra("image_index", 0);
		fragment.startActivity(intent);
	}
}
