/*
 * Opens VideoPlayActivity2's end-of-session dialog on tap, the same action as the header's left
 * button in VideoHeaderClickListener.
 */
package com.velreNex.activity;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final VideoPlayActivity2 activity;

    VideoClickListener(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEndDialog();
    }
}
