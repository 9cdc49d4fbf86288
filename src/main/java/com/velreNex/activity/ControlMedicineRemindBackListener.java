/*
 * Closes the medicine control reminder screen when the header's left button is tapped, by
 * finishing its activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ControlMedicineRemindBackListener extends HeaderView.HeaderClickListener {
    final ControlMedicineRemindActivity activity;

    ControlMedicineRemindBackListener(ControlMedicineRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
