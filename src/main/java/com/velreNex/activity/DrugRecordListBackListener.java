/*
 * Closes the drug record list screen when the header's left button is tapped, by finishing its
 * activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class DrugRecordListBackListener extends HeaderView.HeaderClickListener {
    final DrugRecordListActivity activity;

    DrugRecordListBackListener(DrugRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
