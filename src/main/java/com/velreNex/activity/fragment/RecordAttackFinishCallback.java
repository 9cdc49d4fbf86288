package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class RecordAttackFinishCallback extends DialogUtils.EmptyCallback {
    final RecordAttackFragment1 fragment;

    RecordAttackFinishCallback(RecordAttackFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Object object) {
        // Forwards to onConfirm(Void), which finishes the whole activity, not just this fragment.
        onConfirm((Void) object);
    }

    public void onConfirm(Void object) {
        fragment.getActivity().finish();
    }
}
