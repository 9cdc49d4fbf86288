/*
 * Closes the medicine control reminder edit screen when the header's left button is tapped, by
 * finishing its activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ControlMedicineRemindEditBackListener extends HeaderView.HeaderClickListener {
    final ControlMedicineRemindEditActivity activity;

    ControlMedicineRemindEditBackListener(ControlMedicineRemindEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
