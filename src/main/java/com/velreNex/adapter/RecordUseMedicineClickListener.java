/*
 * Forwards a tap on a medicine-usage row to the adapter, which sends the usage request for that
 * item.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.mode.MedicineUsageItem;

class RecordUseMedicineClickListener implements View.OnClickListener {

    private final MedicineUsageItem item;

    private final RecordUseMedicineAdapter adapter;

    RecordUseMedicineClickListener(final RecordUseMedicineAdapter adapter, final MedicineUsageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        adapter.sendUseRequest(item);
    }
}
