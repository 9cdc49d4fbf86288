/*
 * Dialog callback for the after-sport assessment that saves the assessment through the fragment
 * and then closes the host screen.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;

import com.velreNex.util.DialogUtils;

/**
 * onConfirm(Object) submits and then finishes. onCancel(Object) does nothing.
 */
class SportAfterAssmentFinishCallback implements DialogUtils.Callback {

    final SportAfterAssmentFragment fragment;

    SportAfterAssmentFinishCallback(SportAfterAssmentFragment fragment) {
        this.fragment = fragment;
    }

    public void saveAndFinish(Void v){
        // Submission is called before finish, while the activity is still alive. fragment.context
        // must be an Activity, or the cast below fails.
        fragment.submitAssessment();
        ((Activity) fragment.context).finish();
    }

    public void onCancel(Void v) {

    }

    @Override
    public void onConfirm(Object o) {
        saveAndFinish((Void) o);
    }

    @Override
    public void onCancel(Object o) {
        onCancel((Void) o);
    }

}
