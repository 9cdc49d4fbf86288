/*
 * Closes the owning EditVideoActivity when the header's left button is tapped. Every other header
 * button keeps the base listener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class EditVideoHeaderListener extends
        HeaderView.HeaderClickListener {
    final EditVideoActivity activity;

    EditVideoHeaderListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
