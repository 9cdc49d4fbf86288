package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback that closes the host activity when it fires.
 */
class OxygenFinishCallback extends DialogUtils.EmptyCallback {

    final EveryOxygenFragment fragment;

    OxygenFinishCallback(EveryOxygenFragment everyoxygenfragment) {
        fragment = everyoxygenfragment;
    }

    @Override
    public void onConfirm(Object obj) {
        finishActivity((Void) obj);
    }

    public void finishActivity(Void void1) {
        fragment.getActivity().finish();
    }
}
