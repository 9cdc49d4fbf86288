/*
 * Callback for the PEF measuring tip dialog. Confirm and cancel both end in empty Void methods, so
 * closing the dialog either way has no further effect.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class PefTipCallback implements DialogUtils.Callback{

    final PefTipClickListener listener;

    PefTipCallback(PefTipClickListener listener) {
        this.listener = listener;
    }

    public void onConfirm(Void v) {
        //do nothing
    }

    public void onCancel(Void v) {
        //do nothing
    }

    @Override
    public void onCancel(Object o) {
        onConfirm((Void) o);
    }

    @Override
    public void onConfirm(Object o) {
        onCancel((Void) o);
    }

}
