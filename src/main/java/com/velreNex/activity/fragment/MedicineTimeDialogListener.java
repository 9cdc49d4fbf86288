/*
 * Positive-button handler for the medicine time dialog. It sets the selected number as the time of
 * the item at the stored position, tells the adapter to redraw, then dismisses the dialog.
 */
package com.velreNex.activity.fragment;

import android.content.DialogInterface;

import com.velreNex.view.SelectNumberDialog;

class MedicineTimeDialogListener extends SelectNumberDialog.NumberSelectListener {
    final MedicineItemClickListener outer;
    final int position;

    MedicineTimeDialogListener(MedicineItemClickListener outer, int position) {
        super();
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onNumberSelected(DialogInterface dialog, int which, int time) {
        // The position was captured when the dialog opened, so it refers to whatever item sits at
        // that index when the user confirms.
        outer.fragment.medicineAdapter.getItems().get(position).setTime(time);
        outer.fragment.medicineAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
