/*
 * Maps the header's left button to VideoPlayActivity2.showEndDialog. The title, right, right-text
 * and item-selection callbacks are empty, so those parts of the header do nothing on this screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class VideoHeaderClickListener implements HeaderView.HeaderClickCallback {
    final VideoPlayActivity2 activity;

    VideoHeaderClickListener(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.showEndDialog();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onRightTextClick(View v) {

    }

    @Override
    public void onItemSelected(int p) {

    }
}
