/*
 * Closes the fragment's activity when a dialog is confirmed; since the result is cast to Void, a
 * non-null result throws ClassCastException.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class OxygenFinishCallback extends DialogUtils.EmptyCallback {

    final EveryOxygenFragment fragment;

    OxygenFinishCallback(EveryOxygenFragment everyOxygenFragment) {
        fragment = everyOxygenFragment;
    }

    @Override
    public void onConfirm(Object result) {
        finishActivity((Void) result);
    }

    public void finishActivity(Void result) {
        fragment.getActivity().finish();
    }
}
