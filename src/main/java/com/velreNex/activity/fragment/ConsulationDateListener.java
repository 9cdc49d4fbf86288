package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

import java.util.Calendar;

/**
 * Receives the date picked in a dialog and stores it on dateView: the raw Calendar is kept as the
 * view's tag and the formatted date is shown as text.
 */
class ConsulationDateListener extends DialogUtils.EmptyCallback<Calendar> {

    ConsulationDateListener(ConsulationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Calendar t) {
        // The tag keeps the full Calendar for later reading, since the displayed text holds only
        // the formatted form.
        fragment.dateView.setTag(t);
        fragment.dateView.setText(fragment.dateFormat.format(t.getTime()));
    }

    final ConsulationFragment fragment;
}
