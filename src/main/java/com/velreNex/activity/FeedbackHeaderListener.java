/*
 * When the header's left button is tapped, calls the activity's hideKeyboard and then closes
 * FeedbackActivity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class FeedbackHeaderListener extends HeaderView.HeaderClickListener {

    final FeedbackActivity activity;

    FeedbackHeaderListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
