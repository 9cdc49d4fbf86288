/*
 * Closes the medicine consumption edit screen when the header's left button is tapped, by
 * finishing it.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ConsuMedicineEditBackListener extends HeaderView.HeaderClickListener {
    final ConsuMedicineEditActivity activity;

    ConsuMedicineEditBackListener(ConsuMedicineEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
