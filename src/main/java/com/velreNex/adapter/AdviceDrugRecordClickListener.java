/*
 * Handles a tap on a drug-record row. When the listener was built with showDetail false, it opens
 * a MedicineDosageDialog for the row's holder; when showDetail is true, the tap does nothing.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.view.MedicineDosageDialog;

class AdviceDrugRecordClickListener implements View.OnClickListener {
    final AdviceDrugRecordAdapter adapter;
    final boolean showDetail;
    final AdviceDrugRecordAdapter.ViewHolder holder;

    AdviceDrugRecordClickListener(AdviceDrugRecordAdapter adapter, boolean showDetail, AdviceDrugRecordAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.showDetail = showDetail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!showDetail) {
            new MedicineDosageDialog(adapter.context, holder).show();
        }
    }
}
