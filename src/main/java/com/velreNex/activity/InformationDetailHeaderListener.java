/*
 * Implements every HeaderClickCallback method for InformationDetailActivity. The left button
 * finishes, the right icon calls share, and the right text calls onCollectClick. Value and title
 * events have empty bodies, so they do nothing on this screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class InformationDetailHeaderListener implements HeaderView.HeaderClickCallback {
    final InformationDetailActivity activity;

    InformationDetailHeaderListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onValueSelected(int value) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        activity.share();
    }

    @Override
    public void onRightTextClick(View v) {
        activity.onCollectClick();
    }
}
