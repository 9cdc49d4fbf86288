/*
 * Stores the picked Calendar on the TextView's tag and shows it formatted with the fragment's
 * dateFormat. It then copies the displayed text into one of two fragment fields, chosen by the
 * view's id.
 */
package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.Calendar;

class SeeDoctorDateCallback extends DialogUtils.EmptyCallback {
    final AddSeeDoctorRecordFragment fragment;
    final TextView dateView;

    SeeDoctorDateCallback(AddSeeDoctorRecordFragment fragment, TextView dateView) {
        super();
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override
    public void onConfirm(Object o) {
        updateDate((Calendar) o);
    }

    public void updateDate(Calendar calendar) {
        dateView.setTag(calendar);
        dateView.setText(fragment.dateFormat.format(calendar.getTime()));
        // tv_seedoctor_time sets treatmentTime and tv_firsttime sets firstAttackTime; any other
        // view gets only the text and tag. The saved value is the formatted string read back from
        // the view, not the Calendar.
        if (dateView.getId() == R.id.tv_seedoctor_time) {
            fragment.treatmentTime = dateView.getText().toString();
        } else if (dateView.getId() == R.id.tv_firsttime) {
            fragment.firstAttackTime = dateView.getText().toString();
        }
    }
}
