/*
 * Header callbacks for LungFucationActivity in which only the left button acts. When from is 1 it
 * also finishes the first activity in the static activityStack and clears the stack before
 * finishing itself. Any other from value simply finishes. The remaining callbacks are empty.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class LungFunctionHeaderListener implements HeaderView.HeaderClickCallback {
    final LungFucationActivity activity;

    LungFunctionHeaderListener(LungFucationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        if (activity.from == 1) {
            // As with the exit button, this needs a non-empty activityStack, or get(0) throws.
            LungFucationActivity.activityStack.get(0).finish();
            LungFucationActivity.activityStack.clear();
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onValueSelected(int value) {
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
}
