package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.ControlMedicineRemindEditActivity;
import com.velreNex.adapter.ControlMedicineRemindAdapter;

/**
 * Opens the reminder edit screen for a tapped row. The row's adapter item is passed under the
 * adapterConsuMedicine extra, the same key the medicine list uses, so the editor starts from that
 * reminder.
 */
class ControlRemindItemClickListener implements AdapterView.OnItemClickListener {

    ControlRemindItemClickListener(ControlMedicineRemindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the adapter index.
        ControlMedicineRemindAdapter.AdapterConsuMedicine medicine = fragment.adapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(fragment.context, ControlMedicineRemindEditActivity.class);
        // putExtra accepts the item only as a Serializable or Parcelable, so the adapter item type
        // must be one of these.
        intent.putExtra("adapterConsuMedicine", medicine);
        fragment.startActivity(intent);
    }

    final ControlMedicineRemindFragment fragment;
}
