/*
 * Closes the owning EditBloodOxygen screen when the header's left button is tapped. Every other
 * header button keeps the base listener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class EditBloodOxygenHeaderListener extends
        HeaderView.HeaderClickListener {

    final EditBloodOxygen activity;

    EditBloodOxygenHeaderListener(EditBloodOxygen activity) {
        this.activity = activity;
    }
    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
