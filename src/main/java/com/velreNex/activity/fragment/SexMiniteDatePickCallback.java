/*
 * Date-picker callback that writes the chosen date into a given TextView of
 * SexMiniteHistoryFragment. The view shows the date in the fragment's dateFormat.
 */
package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.util.DialogUtils;

import java.util.Calendar;

/**
 * The picked date arrives through onConfirm(Object) as a Calendar.
 */
class SexMiniteDatePickCallback extends DialogUtils.EmptyCallback {

    final SexMiniteHistoryFragment fragment;

    final TextView textView;

    SexMiniteDatePickCallback(SexMiniteHistoryFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onConfirm(Object o) {
        Calendar cal = (Calendar) o;
        showDate(cal);
    }

    public void showDate(Calendar cal){
        // The Calendar itself is kept as the tag, so detail beyond what dateFormat prints stays
        // available from the view.
        textView.setTag(cal);
        String str = fragment.dateFormat.format(cal.getTime());
        textView.setText(str);
    }
}
