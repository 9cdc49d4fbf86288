/*
 * Date-picker callback that writes the chosen date into a TextView on the see-doctor record
 * screen. It copies the formatted text into the fragment's visit time or first time, depending on
 * the view's id.
 */
package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.Calendar;

class SeeDoctorRecordDateCallback extends DialogUtils.EmptyCallback {

    final CompileSeeDoctorRecordFragment fragment;
    final TextView dateView;

    SeeDoctorRecordDateCallback(CompileSeeDoctorRecordFragment fragment, TextView dateView) {
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override
    public void onConfirm(Object param) {
        // The dialog must pass a Calendar, or the cast throws.
        Calendar date = (Calendar) param;
        showDate(date);
    }

    public void showDate(Calendar date) {
        // The Calendar is kept as the view's tag alongside the text formatted with the fragment's
        // dateFormat.
        dateView.setTag(date);
        dateView.setText(fragment.dateFormat.format(date.getTime()));

        // Views with any other id only get the tag and text; no fragment field is updated.
        if(dateView.getId() == R.id.tv_seedoctor_time){
            fragment.seeDoctorTime = dateView.getText().toString();
        }else if(dateView.getId() == R.id.tv_firsttime){
            fragment.firstTime = dateView.getText().toString();
        }
    }
}
