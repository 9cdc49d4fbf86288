/*
 * Callback for the medicine start-date picker. It stores the picked Calendar as the TextView's tag
 * and shows it in the fragment's dateFormat.
 */
package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.util.DialogUtils;

import java.util.Calendar;

class UseMedicineStartDateCallback extends DialogUtils.EmptyCallback {

    final UseMedicineFragment fragment;

    final TextView textView;

    UseMedicineStartDateCallback(UseMedicineFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    public void showDate(Calendar cal){
        // The tag keeps the full Calendar, so detail that dateFormat does not print stays
        // available.
        textView.setTag(cal);
        String str = fragment.dateFormat.format(cal.getTime());
        textView.setText(str);
    }


    @Override
    public void onConfirm(Object o) {
        showDate((Calendar) o);
    }

}
