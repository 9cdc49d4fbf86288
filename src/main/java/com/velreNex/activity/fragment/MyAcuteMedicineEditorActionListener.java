/*
 * Handles the keyboard's send action. It wraps the typed text in a new Medicine with code "10000"
 * and stores it in the fragment's medicine field. It returns that Medicine under "medicine" with
 * result code 1, hides the soft keyboard and finishes the activity.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velreNex.dao.Medicine;
import com.velreNex.util.AppUtils;

class MyAcuteMedicineEditorActionListener implements TextView.OnEditorActionListener {
    final MyAcuteMedicineFragment fragment;

    MyAcuteMedicineEditorActionListener(MyAcuteMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions are ignored, and false lets the text view apply its default
        // handling. The text is not checked for emptiness, so an empty name can be returned.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.medicine = new Medicine();
            fragment.medicine.setMedicinecode("10000");
            fragment.medicine.setMedicinename(fragment.keywordEditText.getText().toString());
            Intent intent = new Intent();
            intent.putExtra("medicine", fragment.medicine);
            fragment.getActivity().setResult(1, intent);
            AppUtils.hideSoftInput(((Activity) fragment.context));
            fragment.getActivity().finish();
        }
        return false;
    }
}
