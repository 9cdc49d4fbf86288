/*
 * Toggles a medicine row's check box when the row is tapped and copies the new state into the
 * Medicine. The next bindMedicine sets the box from item.isChecked(), so a reused row shows the
 * same state.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.Medicine;

class MedicineCheckClickListener implements View.OnClickListener {

    private final MedicineSelectAdapter.MedicineViewHolder holder;

    private final Medicine           medicine;

    private final MedicineSelectAdapter adapter;

    MedicineCheckClickListener(final MedicineSelectAdapter medicineSelectAdapter,
                               final MedicineSelectAdapter.MedicineViewHolder holder2,
                               final Medicine medicine) {
        this.adapter = medicineSelectAdapter;
        this.holder = holder2;
        this.medicine = medicine;
    }

    @Override
    public void onClick(final View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        medicine.isChecked = holder.checkBox.isChecked();

    }

}
