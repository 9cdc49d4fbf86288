/*
 * Saves the trimmed height on the shared height model. It records whether the value differs from
 * the one the screen opened with, posts the model on the event bus if the value is not empty, then
 * closes.
 */
package com.velreNex.activity;

import android.text.TextUtils;
import android.view.View;

import com.velreNex.util.AppUtils;

import de.greenrobot.event.EventBus;

class EditHeightSaveListener implements View.OnClickListener {
    final EditHeightActivity activity;

    EditHeightSaveListener(EditHeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String height = activity.heightEditText.getText().toString().trim();
        // An unchanged value sets change type 0. A different value sets 1 and the changed flag,
        // and nothing here clears that flag again.
        if (activity.height.equals(height)) {
            activity.heightModel.setChangeType(0);
        } else {
            activity.heightModel.setChangeType(1);
            activity.heightModel.setChanged(true);
        }
        activity.heightModel.setHeight(height);
        // Empty input is stored on the model but not posted, and the screen still closes.
        if (!TextUtils.isEmpty(height)) {
            EventBus.getDefault().post(activity.heightModel);
        }

        AppUtils.hideSoftInput(activity);
        activity.finish();
    }
}
