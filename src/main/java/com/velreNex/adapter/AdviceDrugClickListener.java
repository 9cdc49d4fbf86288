/*
 * Records a drug intake from a row of the advice-drug list. On click it reads the dosage and count
 * shown in the row's holder and passes them, with the drug and its row position, to the listener
 * held by the adapter. Nothing happens in read-only mode.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.mode.AdviceDrug;
import com.velreNex.widget.calendar.CalendarUtils;

class AdviceDrugClickListener implements View.OnClickListener {

    private final int position;

    private final AdviceDrug drug;

    private final AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder holder;

    private final boolean readOnly;

    private final AdviceDrugRecordAdapter adapter;

    AdviceDrugClickListener(final AdviceDrugRecordAdapter adviceDrugRecordAdapter,
                            final boolean readOnly,
                            final AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder holder,
                            final AdviceDrug drug, final int position) {
        this.adapter = adviceDrugRecordAdapter;
        this.readOnly = readOnly;
        this.holder = holder;
        this.drug = drug;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        if (!readOnly) {
            String dosage = holder.dosageText.getText().toString();
            String count = holder.countText.getText().toString();
            // 未选择数量时不保存
            if (!CalendarUtils.isEqual("请选择", count)) {
                // The count text must be a plain integer here; any text other than the placeholder
                // that is not a number throws NumberFormatException.
                int countVal = Integer.parseInt(count);
                adapter.listener.onDrugRecorded(drug, position, dosage, countVal);
            }

        }
    }
}
