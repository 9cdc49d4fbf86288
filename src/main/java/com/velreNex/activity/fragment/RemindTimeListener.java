package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.util.DialogUtils;

import java.util.Calendar;

/**
 * Receives a time picked in a dialog and stores it on whichever TextView was given at
 * construction. The Calendar goes in the view's tag and the time, formatted with timeFormat, is
 * shown as text.
 */
class RemindTimeListener extends DialogUtils.EmptyCallback<Calendar> {

    RemindTimeListener(ConsulationFragment fragment, TextView targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void onConfirm(Calendar t) {
        // The tag keeps the full Calendar for later reading, since the displayed text holds only
        // the formatted time.
        targetView.setTag(t);
        targetView.setText(fragment.timeFormat.format(t.getTime()));
    }

    final ConsulationFragment fragment;
    final TextView targetView;
}
