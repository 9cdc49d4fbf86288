/*
 * Checks a chosen reminder time for a vaccine row in YiMiaoRemindActivity. It joins the row's date
 * text with the time formatted by the given format plus ":00", and parses the result with
 * parseDateTime. A time already past clears the field. An accepted time keeps the Calendar as the
 * view's tag and shows the formatted time.
 */
package com.velreNex.activity;

import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class VaccineTimeCallback extends DialogUtils.EmptyCallback {
    final YiMiaoRemindActivity activity;
    final TextView dateView;
    final SimpleDateFormat format;

    VaccineTimeCallback(YiMiaoRemindActivity activity, TextView dateView, SimpleDateFormat format) {
        this.activity = activity;
        this.dateView = dateView;
        this.format = format;
    }

    @Override
    public void onConfirm(Object object) {
        onTimeSelected((Calendar) object);
    }

    public void onTimeSelected(Calendar object) {
        String startTime;
        // The flu field uses flugrippeDate; any other field uses pneumoniaDate.
        if(this.dateView.getId() == R.id.start_flugrippe_time) {
            startTime = activity.flugrippeDate.getText().toString() + " " + format.format(object.getTime()).toString() + ":00";
        } else {
            startTime = activity.pneumoniaDate.getText().toString() + " " + format.format(object.getTime()).toString() + ":00";
        }
        // Only times strictly earlier than the current clock are rejected.
        if(activity.parseDateTime(startTime) < System.currentTimeMillis()) {
            DialogUtils.showMessage(activity.context, "您选择的提醒时间已过，请从新选择");
            this.dateView.setText("");
        } else {
            // The tag holds the full Calendar, while the text shows only what format produces.
            this.dateView.setTag(object);
            this.dateView.setText(this.format.format(object.getTime()));
        }
    }
}
