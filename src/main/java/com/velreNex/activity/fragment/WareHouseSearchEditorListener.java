/*
 * Handles the Done key in the medicine search field. If the typed text matches the name of a
 * medicine already in the adapter, a duplicate alert is shown and the keyboard stays open.
 * Otherwise the keyboard is hidden. Other editor actions are ignored.
 */
package com.velreNex.activity.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.MedicineWareHouse;
import com.velreNex.dao.Medicine;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

import java.util.List;

class WareHouseSearchEditorListener implements TextView.OnEditorActionListener {

    final WareHouseFragment fragment;

    WareHouseSearchEditorListener(WareHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String enterContent = fragment.keywordInput.getText().toString();
            if (!TextUtils.isEmpty(enterContent)) {
                List<Medicine> list = fragment.adapter.getData();
                // 已选药品中存在同名药品时提示
                for (Medicine medicine : list) {
                    // Only the stored name is trimmed, so input with spaces around it does not
                    // match. getMedicinename() must be non-null for each listed medicine.
                    if (medicine.getMedicinename().trim().equals(enterContent)) {
                        DialogUtils.showMessageRes(fragment.context, R.string.choose_medicine_same_alert);
                        return false;
                    }
                }
            }
            // Empty input also reaches this line and just closes the keyboard. fragment.context
            // must be a MedicineWareHouse activity for this cast.
            AppUtils.hideSoftInput(((MedicineWareHouse) fragment.context));
        }
        // Every path returns false, so the editor's default Done handling still runs.
        return false;
    }

}
