package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.ConsuMedicineEditActivity;

/**
 * Opens the medicine edit screen when the add button is tapped. The intent carries no
 * adapterConsuMedicine extra, unlike the row-click path, so the editor receives no existing entry.
 */
class ConsuMedicineAddListener implements View.OnClickListener {

    ConsuMedicineAddListener(ConsuMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, ConsuMedicineEditActivity.class);
        fragment.context.startActivity(intent);
    }

    final ConsuMedicineFragment fragment;
}
