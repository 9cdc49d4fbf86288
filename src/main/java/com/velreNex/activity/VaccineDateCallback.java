/*
 * Turns a chosen reminder lead time into a reminder date for the flu or pneumonia vaccine row of
 * YiMiaoRemindActivity. The chosen item id is stored as the row's tag and as the activity's
 * defaultAdvanceDays. A due date is then computed from the date text plus a day offset for that
 * date's year. The reminder written into valueView is the due date minus the lead time. A past due
 * date first rolls forward 365 days for flu or 1825 days otherwise, and a reminder that would fall
 * before today clears the field.
 */
package com.velreNex.activity;

import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.Date;

class VaccineDateCallback extends DialogUtils.EmptyCallback {
    final YiMiaoRemindActivity activity;
    final TextView valueView;
    final TextView dateView;

    VaccineDateCallback(YiMiaoRemindActivity activity, TextView valueView, TextView dateView) {
        this.activity = activity;
        this.valueView = valueView;
        this.dateView = dateView;
    }

    @Override
    public void onConfirm(Object object) {
        onDateSelected((DialogUtils.DialogListItem) object);
    }

    public void onDateSelected(DialogUtils.DialogListItem object) {
        valueView.setTag(object.id);
        // Item ids are the advance days themselves, 1 to 30.
        activity.defaultAdvanceDays = object.id;
        String selectedDate = dateView.getText().toString();
        long startMils;
        if(valueView.getId() == R.id.start_flugrippe_data) {
            // The flu row adds daysUntilYear for the selected date's year, and other rows add
            // daysSinceYear. The (long) cast keeps the milliseconds product out of int range: 365
            // days is already 31,536,000,000 ms, above Integer.MAX_VALUE.
            startMils = (long)activity.daysUntilYear(Integer.parseInt(activity.yearFormat.format(activity.parseDate(
                    selectedDate)))) * 24 * 3600 * 1000 + activity.parseDate(selectedDate);
        } else {
            startMils = (long)activity.daysSinceYear(Integer.parseInt(activity.yearFormat.format(activity.parseDate(
                    selectedDate)))) * 24 * 3600 * 1000 + activity.parseDate(selectedDate);
        }

        long todayMils = activity.parseDate(activity.dateFormat.format(new Date(System.currentTimeMillis())));
        // For example, a 7-day lead gives 7 * 86,400,000 = 604,800,000 ms.
        long advanceMils = activity.defaultAdvanceDays * 24L * 3600L * 1000L;
        // Due date before today: the user is warned, the date rolls forward one cycle, and the
        // lead time is subtracted from the rolled date.
        if(startMils < todayMils) {
            DialogUtils.showMessage(activity, "您今年的注射时间已过，请尽快注射");
            if(valueView.getId() == R.id.start_flugrippe_data) {
                startMils = startMils + (long)365 * 24 * 3600 * 1000;
            } else {
                startMils = startMils + (long)1825 * 24 * 3600 * 1000;
            }
            String remindDate = activity.dateFormat.format(new Date(startMils - advanceMils));
            valueView.setText(remindDate);
        } else if(startMils == todayMils){
            // startMils differs from the parsed selected date only when the year offset is
            // nonzero, so the warning appears only when that offset moved the due date onto today.
            if(activity.parseDate(selectedDate) != startMils) {
                DialogUtils.showMessage(activity, "您今天正处于注射期，请尽快注射");
            }
            String remindDate;
            // Due today: the reminder comes from the next cycle, rollDays later, minus the lead
            // time.
            long rollDays = valueView.getId() == R.id.start_flugrippe_data ? 365 : 1825;
            if(activity.parseDate(selectedDate) != startMils) {
                remindDate = activity.dateFormat.format(new Date(startMils + rollDays * 24 * 3600 * 1000 - advanceMils));
            } else {
                remindDate = activity.dateFormat.format(new Date(startMils + rollDays * 24 * 3600 * 1000 - advanceMils));
            }
            valueView.setText(remindDate);

        } else {
            // Due date in the future: the reminder is the due date minus the lead time. For a due
            // date 10 days away, a 7-day lead gives a reminder 3 days from now, while a 14-day
            // lead falls 4 days in the past and clears the field.
            long startDate = startMils - advanceMils;
            if(startDate < todayMils) {
                DialogUtils.showMessage(activity, "您选择的提醒时间已过,请从新选择提醒提前天数");
                valueView.setText("");
            } else if(startDate == todayMils) {
                String remindDate = activity.dateFormat.format(new Date(startMils - advanceMils));
                valueView.setText(remindDate);
            } else {
                String remindDate = activity.dateFormat.format(new Date(startMils - advanceMils));
                valueView.setText(remindDate);
            }
        }
    }
}
