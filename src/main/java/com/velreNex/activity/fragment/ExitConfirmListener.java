package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback that closes the whole host activity, not just the symptom fragment, when the
 * user confirms leaving.
 */
class ExitConfirmListener extends DialogUtils.EmptyCallback<Void> {

    ExitConfirmListener(CopdTodySymptomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Void res) {
        fragment.getActivity().finish();
    }

    final CopdTodySymptomFragment fragment;
}
