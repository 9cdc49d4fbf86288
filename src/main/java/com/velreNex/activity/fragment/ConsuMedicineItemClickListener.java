package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.ConsuMedicineEditActivity;
import com.velreNex.adapter.ConsuMedicineAdapter;

/**
 * Opens the medicine edit screen for a tapped row, passing that row's adapter item under the
 * adapterConsuMedicine extra so the editor starts from the existing entry.
 */
class ConsuMedicineItemClickListener implements AdapterView.OnItemClickListener {

    ConsuMedicineItemClickListener(ConsuMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the adapter index.
        ConsuMedicineAdapter.AdapterConsuMedicine medicine = fragment.adapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(fragment.context, ConsuMedicineEditActivity.class);
        // putExtra accepts the item only as a Serializable or Parcelable, so the adapter item type
        // must be one of these.
        intent.putExtra("adapterConsuMedicine", medicine);
        fragment.startActivity(intent);
    }

    final ConsuMedicineFragment fragment;
}
