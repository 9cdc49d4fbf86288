/*
 * Forces VideoPlayActivity2 into portrait and shows its header whatever the current orientation,
 * whereas OrientationToggleListener flips between the two.
 */
package com.velreNex.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

class PortraitClickListener implements View.OnClickListener {
    final VideoPlayActivity2 activity;

    PortraitClickListener(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.header.setVisibility(View.VISIBLE);
    }
}
