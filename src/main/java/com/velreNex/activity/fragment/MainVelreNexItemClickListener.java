package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.PlaySpecificVideoActivity;
import com.velreNex.mode.SpecificTraingVideo;

class MainVelreNexItemClickListener implements
		AdapterView.OnItemClickListener {
	final MainVelreNexFragment fragment;

	MainVelreNexItemClickListener(MainVelreNexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// A null item at the tapped position is ignored.
		if (arg0.getItemAtPosition(arg2) != null) {
			SpecificTraingVideo video = (SpecificTraingVideo) arg0
					.getItemAtPosition(arg2);
			Intent intent = new Intent(fragment.context,
					PlaySpecificVideoActivity.class);
			// The video is passed under the key "video". SpecificTraingVideo must fit a putExtra
			// overload such as Serializable or Parcelable.
			intent.putExtra("video", video);
			fragment.startActivity(intent);
		}
	}

}
