package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class ControlMedicineRemindEditSelectCallback extends DialogUtils.EmptyCallback {
    final ControlMedicineRemindEditActivity activity;

    ControlMedicineRemindEditSelectCallback(ControlMedicineRemindEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object value) {
        this.onControlMedicineSelected((DialogUtils.DialogListItem) value);
    }

    public void onControlMedicineSelected(DialogUtils.DialogListItem item) {
        this.activity.titleView.setText(item.text);
        // The tag keeps the item id as an Integer, and the view is updated before setBackPressListener
        // runs.
        this.activity.titleView.setTag(Integer.valueOf(item.id));
        this.activity.setBackPressListener(item);
    }
}
