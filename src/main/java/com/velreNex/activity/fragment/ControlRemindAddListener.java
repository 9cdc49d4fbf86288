package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.ControlMedicineRemindEditActivity;

/**
 * Opens the reminder edit screen when the add button is tapped. The intent carries no
 * adapterConsuMedicine extra, unlike the row-click path, so the editor receives no existing
 * reminder.
 */
class ControlRemindAddListener implements View.OnClickListener {

    ControlRemindAddListener(ControlMedicineRemindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, ControlMedicineRemindEditActivity.class);
        fragment.context.startActivity(intent);
    }

    final ControlMedicineRemindFragment fragment;
}
