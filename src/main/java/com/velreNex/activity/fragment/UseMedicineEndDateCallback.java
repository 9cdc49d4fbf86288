/*
 * Callback for the medicine end-date picker. It stores the picked Calendar as the TextView's tag
 * and shows it in the fragment's timeFormat, whereas the start-date callback uses dateFormat.
 */
package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.util.DialogUtils;

import java.util.Calendar;

class UseMedicineEndDateCallback extends DialogUtils.EmptyCallback {

    final UseMedicineFragment fragment;

    final TextView textView;

    UseMedicineEndDateCallback(UseMedicineFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    public void showDate(Calendar cal){
        // The tag keeps the full Calendar, so detail that timeFormat does not print stays
        // available.
        textView.setTag(cal);
        String str = fragment.timeFormat.format(cal.getTime());
        textView.setText(str);
    }


    @Override
    public void onConfirm(Object o) {
        showDate((Calendar) o);
    }

}
