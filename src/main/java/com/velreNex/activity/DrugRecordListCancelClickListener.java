/*
 * Closes the drug record list screen when the view this listener is attached to is clicked.
 */
package com.velreNex.activity;

import android.view.View;

class DrugRecordListCancelClickListener implements View.OnClickListener {
    final DrugRecordListActivity activity;

    DrugRecordListCancelClickListener(DrugRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
