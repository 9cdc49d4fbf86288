package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.adapter.ControlMedicineRemindAdapter;

/**
 * Turns a long press on a reminder row into a delete prompt by handing that row's adapter item to
 * the fragment's confirmDelete.
 */
class ControlRemindLongClickListener implements AdapterView.OnItemLongClickListener {

    ControlRemindLongClickListener(ControlMedicineRemindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ControlMedicineRemindAdapter.AdapterConsuMedicine medicine = fragment.adapter.getItem(position);
        fragment.confirmDelete(medicine);
        // Returning true consumes the long press, so no ordinary item click fires after it.
        return true;
    }

    final ControlMedicineRemindFragment fragment;
}
