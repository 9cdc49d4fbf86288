package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

/**
 * Handles the "too short" dialog: confirm (end) closes the activity without saving, and cancel
 * (continue) resumes playback.
 */
class SportContinueCallback implements DialogUtils.Callback {
    final SportStopCallback parent;

    SportContinueCallback(SportStopCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(Object value) {
        finishActivity((Void) value);
    }

    @Override
    public void onCancel(Object value) {
        resumeSport((Void) value);
    }

    public void finishActivity(Void value) {
        parent.activity.finish();
    }

    public void resumeSport(Void value) {
        parent.activity.startPlayback();
    }
}
