/*
 * Opens PlaySpecificVideoActivity for the tapped grid item and passes the item through the "video"
 * extra. A null item at that position is skipped. Any other item is cast to SpecificTraingVideo,
 * so the adapter must only hold that type.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.mode.SpecificTraingVideo;

class SpecificTraningItemClickListener implements AdapterView.OnItemClickListener {
	final SpecificTraningActivity specificTraningActivity;
	SpecificTraningItemClickListener(SpecificTraningActivity specificTraningActivity){
		this.specificTraningActivity=specificTraningActivity;
	}	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (parent.getItemAtPosition(position) != null) {
			SpecificTraingVideo traingVideo = (SpecificTraingVideo) parent
			.getItemAtPosition(position);
			Intent intent = new Intent(specificTraningActivity, PlaySpecificVideoActivity.class);
			intent.putExtra("video", traingVideo);
			specificTraningActivity.startActivity(intent);
		}	
	}

}
