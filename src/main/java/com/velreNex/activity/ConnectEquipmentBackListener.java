/*
 * Finishes the equipment connection screen when the header's left button is tapped.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ConnectEquipmentBackListener extends HeaderView.HeaderClickListener {
    final ConnectEquipmentActivity activity;

    ConnectEquipmentBackListener(ConnectEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
