/*
 * Dialog callback that receives the picked Calendar and stores it as the TextView's tag. The view
 * shows only the time formatted with the fragment's hourMinuteFormat, while the full Calendar
 * stays on the view.
 */
package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.util.DialogUtils;

import java.util.Calendar;

class DateCallback1 extends DialogUtils.EmptyCallback {
    final RecordAttackFragment1 fragment;
    final TextView dateView;

    DateCallback1(RecordAttackFragment1 fragment, TextView dateView) {
        super();
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override
    public void onConfirm(Object o) {
        // The cast expects the dialog to hand over a Calendar; any other object throws
        // ClassCastException.
        updateDate((Calendar) o);
    }

    public void updateDate(Calendar calendar) {
        dateView.setTag(calendar);
        dateView.setText(fragment.hourMinuteFormat.format(calendar.getTime()));
    }
}
