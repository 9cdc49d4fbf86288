/*
 * Dialog callback that closes the activity hosting AddSeeDoctorRecordFragment when the user
 * confirms. Cancel is not overridden here.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class AddSeeDoctorRecordCloseCallback extends DialogUtils.EmptyCallback {

    final AddSeeDoctorRecordFragment fragment;

    AddSeeDoctorRecordCloseCallback(AddSeeDoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void finishActivity(Void v) {
        fragment.getActivity().finish();
    }

    @Override
    public void onConfirm(Object o) {
        // The argument is only cast and never read. getActivity() must be non-null, so the
        // fragment has to still be attached when the dialog confirms.
        finishActivity((Void) o);
    }
}
