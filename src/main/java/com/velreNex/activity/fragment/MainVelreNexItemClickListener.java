/*
 * Opens the video player for a tapped row: the row's item is read from the adapter view, cast to
 * SpecificTraingVideo, and passed under the extra key "video".
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose item is null are ignored, so no activity starts for them.
		if (parent.getItemAtPosition(position) != null) {
			SpecificTraingVideo video = (SpecificTraingVideo) parent
					.getItemAtPosition(position);
			Intent intent = new Intent(fragment.context,
					PlaySpecificVideoActivity.class);
			// putExtra compiles here only because SpecificTraingVideo is Serializable or
			// Parcelable.
			intent.putExtra("video", video);
			fragment.startActivity(intent);
		}
	}

}
