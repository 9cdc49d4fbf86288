/*
 * On a tap in the medicine list, opens a SelectNumberDialog preset to that item's time.
 * MedicineTimeDialogListener receives the chosen number and writes it back to the same item.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.R;
import com.velreNex.view.SelectNumberDialog;

class MedicineItemClickListener implements AdapterView.OnItemClickListener {
    final RecordAttackFragment1 fragment;

    MedicineItemClickListener(RecordAttackFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectNumberDialog.Builder builder = new SelectNumberDialog.Builder(fragment.context);
        builder.setTitle(R.string.str_diary_choose_spray);
        // The position indexes the adapter's items directly, with no offset, so the dialog starts
        // from the tapped item's current time.
        builder.setSelectedNumber(fragment.medicineAdapter.getItems().get(position).getTime());
        builder.setPositiveButton("确定", new MedicineTimeDialogListener(this, position));
        builder.setNegativeButton("取消");
        builder.create().show();
    }
}
