/*
 * Closes the medicine consumption screen when the header's left button is tapped, by finishing its
 * activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ConsuMedicineBackListener extends HeaderView.HeaderClickListener {
    final ConsuMedicineActivity activity;

    ConsuMedicineBackListener(ConsuMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
