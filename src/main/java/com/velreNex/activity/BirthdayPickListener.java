/*
 * Takes a date picked in a dialog, stores it as the birthday view's tag, and shows it formatted
 * only when it is not in the future.
 */
package com.velreNex.activity;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Picked dates arrive through onConfirm, so the result must be a Calendar or the cast throws.
 */
class BirthdayPickListener extends DialogUtils.EmptyCallback {

    final EditBirthdayActivity activity;

    BirthdayPickListener(EditBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object result) {
        applyBirthday((Calendar) result);
    }

    public void applyBirthday(Calendar calendar) {
        // The tag is set before the date is checked, so a rejected future date still stays stored
        // on the view.
        activity.birthdayTextView.setTag(calendar);
        // The date is compared with the current instant, so a time later today also counts as
        // future and shows a message instead of text.
        if (calendar.getTime().after(new Date())) {
            DialogUtils.showMessageRes(activity, R.string.str_no_after_time);
        }
        else {
            activity.birthdayTextView
                    .setText(activity.dateFormat.format(calendar.getTime()));
        }
    }
}
