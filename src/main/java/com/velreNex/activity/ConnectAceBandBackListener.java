/*
 * Closes the band connection screen when the header's left button is tapped, by finishing the
 * activity it was built with.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ConnectAceBandBackListener extends HeaderView.HeaderClickListener {
    final ConnectAceBandEquipmentActivity activity;

    ConnectAceBandBackListener(ConnectAceBandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
