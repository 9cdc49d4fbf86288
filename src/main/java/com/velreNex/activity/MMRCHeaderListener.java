/*
 * Sends the header's left button on MMRCActivity to goBack rather than finishing directly, so the
 * activity decides how to leave.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class MMRCHeaderListener extends HeaderView.HeaderClickListener {
    final MMRCActivity activity;

    MMRCHeaderListener(MMRCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.goBack();
    }
}
