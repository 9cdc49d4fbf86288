/*
 * Saves the sex shown on the male option. Outside the PatientCorrectDataActivity flow, it marks
 * change type 0 or 1 against the original value, then posts the model and closes.
 */
package com.velreNex.activity;

import android.text.TextUtils;
import android.view.View;

import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

class EditSexSaveListener implements View.OnClickListener {

    final EditSexActivity activity;

    EditSexSaveListener(EditSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The saved value is the male label's displayed text. It mirrors EditSexAltSaveListener,
        // which reads femaleText instead.
        String sex = activity.maleText.getText().toString();
        if (!CalendarUtils.isEqual(activity.fromPage,
                "PatientCorrectDataActivity")) {
            if (activity.sex.equals(sex)) {
                activity.sexModel.setChangeType(0);
            } else {
                activity.sexModel.setChangeType(1);
                activity.sexModel.setChanged(true);
            }
        }
        activity.sexModel.setSex(sex);
        // Empty label text is still stored on the model, but it is neither posted nor closes the
        // screen.
        if (!TextUtils.isEmpty(sex)) {
            EventBus.getDefault().post(activity.sexModel);

            activity.finish();
        }
    }
}
