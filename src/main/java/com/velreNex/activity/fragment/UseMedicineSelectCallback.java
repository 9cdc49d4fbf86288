/*
 * Callback for the frequency picker. The chosen item's id becomes frequencyView's tag and its text
 * becomes the label. The same id goes to showUseRows so the fragment can show the rows for that
 * frequency.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class UseMedicineSelectCallback extends DialogUtils.EmptyCallback {

    final UseMedicineFragment fragment;

    UseMedicineSelectCallback(UseMedicineFragment fragment) {
        this.fragment = fragment;
    }

    public void showMedicine(DialogUtils.DialogListItem item) {
        fragment.frequencyView.setTag(item.id);
        fragment.frequencyView.setText(item.text);
        fragment.showUseRows(item.id);
    }


    @Override
    public void onConfirm(Object o) {
        showMedicine((DialogUtils.DialogListItem)o);
    }

}
