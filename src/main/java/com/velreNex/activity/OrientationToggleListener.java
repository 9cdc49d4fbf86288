/*
 * Flips VideoPlayActivity2 between landscape and portrait, hiding the header in landscape and
 * showing it in portrait.
 */
package com.velreNex.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
    final VideoPlayActivity2 activity;

    OrientationToggleListener(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an explicit landscape request counts as landscape. Any other requested orientation,
        // including unspecified, switches to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.header.setVisibility(View.VISIBLE);

        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.header.setVisibility(View.GONE);

        }
    }
}
