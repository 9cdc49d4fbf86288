package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Stores the reminder-start choice from a list dialog on startTimeView. The item's id goes in the
 * tag for later reading and its label is shown as text.
 */
class StartRemindListener extends DialogUtils.EmptyCallback<DialogUtils.DialogListItem> {

    StartRemindListener(ConsulationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogUtils.DialogListItem t) {
        fragment.startTimeView.setTag(t.id);
        fragment.startTimeView.setText(t.text);
    }

    final ConsulationFragment fragment;
}
