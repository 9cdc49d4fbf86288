package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class ConsuMedicineEditSelectCallback extends DialogUtils.EmptyCallback {
    final ConsuMedicineEditActivity activity;

    ConsuMedicineEditSelectCallback(ConsuMedicineEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object value) {
        this.onConsuMedicineSelected((DialogUtils.DialogListItem) value);
    }

    public void onConsuMedicineSelected(DialogUtils.DialogListItem item) {
        this.activity.titleView.setText(item.text);
        // The tag keeps the item id as an Integer, and the view is updated before setBackPressListener
        // runs.
        this.activity.titleView.setTag(Integer.valueOf(item.id));
        this.activity.setBackPressListener(item);
    }
}
