/*
 * Opens a DrugRecordDialog for a medication record row when tapped, unless the row was checked at
 * the time this listener was built.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.view.DrugRecordDialog;

class ReplyClickListener implements View.OnClickListener {
    final AdviceDrugRecordAdapter adapter;
    final AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder holder;
    final boolean checked;

    ReplyClickListener(AdviceDrugRecordAdapter adviceDrugRecordAdapter, boolean checked, AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder holder) {
        adapter = adviceDrugRecordAdapter;
        this.checked = checked;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The flag is fixed at construction, so a later change of the row's state only takes
        // effect once a new listener is set.
        if (!this.checked) {
            (new DrugRecordDialog(adapter.context, holder)).show();
        }
    }
}
