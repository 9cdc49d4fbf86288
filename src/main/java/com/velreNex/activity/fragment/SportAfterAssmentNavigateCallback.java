/*
 * On confirm, starts SportActivity and then finishes the current activity, so going back from the
 * sport screen does not return here. Any other dialog outcome leaves the screen as it is.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import com.velreNex.activity.SportActivity;
import com.velreNex.util.DialogUtils;

/**
 * Only onConfirm(Object) navigates. onCancel(Object) goes to the empty onCancel(Void).
 */
class SportAfterAssmentNavigateCallback implements DialogUtils.Callback {

    final SportAfterAssmentFragment fragment;

    SportAfterAssmentNavigateCallback(SportAfterAssmentFragment fragment) {
        this.fragment = fragment;
    }

    public void openSportActivity(Void v) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, SportActivity.class);
        fragment.startActivity(intent);
        ((Activity) fragment.context).finish();
    }

    public void onCancel(Void v) {
        // do nothing
    }

    @Override
    public void onConfirm(Object o) {
        openSportActivity((Void) o);
    }

    @Override
    public void onCancel(Object o) {
        onCancel((Void) o);
    }

}
