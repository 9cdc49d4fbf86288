/*
 * Handles the keyboard's send action. It adds the typed medicine name to the fragment's
 * checkedNames unless the name is already there. On success it clears the field, hides the
 * keyboard and shows a success message. A duplicate shows an already-present message instead.
 */
package com.velreNex.activity.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velreNex.activity.ChooseControlMedicineActivity;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

class MyControlMedicineEditorActionListener implements TextView.OnEditorActionListener {
    final MyControlMedicineFragment fragment;

    MyControlMedicineEditorActionListener(MyControlMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String medicineName = fragment.keywordEdit.getText().toString();
            // Duplicates are found by exact string match, so "Aspirin" and "aspirin " count as
            // different names. Empty text is accepted like any other.
            if (!fragment.checkedNames.contains(medicineName)) {
                fragment.checkedNames.add(medicineName);
                fragment.keywordEdit.setText("");
                // The fragment's context must be a ChooseControlMedicineActivity for this cast.
                AppUtils.hideSoftInput(((ChooseControlMedicineActivity) fragment.context));
                DialogUtils.showMessage(fragment.context, "药品成功添加到本次提醒");
            } else {
                DialogUtils.showMessage(fragment.context, "该药品已存在于本次提醒中");
            }
        }
        return false;
    }
}
