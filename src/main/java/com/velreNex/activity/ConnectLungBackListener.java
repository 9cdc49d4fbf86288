/*
 * Finishes the lung device connection screen when the header's left button is tapped.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ConnectLungBackListener extends HeaderView.HeaderClickListener {
    final ConnectLungEquipmentActivity activity;

    ConnectLungBackListener(ConnectLungEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
