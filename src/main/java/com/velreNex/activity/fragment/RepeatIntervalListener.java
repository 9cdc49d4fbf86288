package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Stores the repeat-interval choice from a list dialog on repeatIntervalView. The item's id goes
 * in the tag for later reading and its label is shown as text.
 */
class RepeatIntervalListener extends DialogUtils.EmptyCallback<DialogUtils.DialogListItem> {

    RepeatIntervalListener(ConsulationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogUtils.DialogListItem t) {
        fragment.repeatIntervalView.setTag(t.id);
        fragment.repeatIntervalView.setText(t.text);
    }

    final ConsulationFragment fragment;
}
