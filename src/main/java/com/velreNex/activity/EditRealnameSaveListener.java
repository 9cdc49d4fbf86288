/*
 * Checks the trimmed real name, stores it on the shared real-name model, posts that model on the
 * event bus, then hides the keyboard and closes.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

class EditRealnameSaveListener implements View.OnClickListener {
    final EditRealnameActivity activity;

    EditRealnameSaveListener(EditRealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String realName = activity.realNameEdit.getText().toString()
                .trim();
        // Unlike the nickname check, empty input passes. Only the fixed name literal and a
        // getCharLength over 16 are rejected, each with an inline message, and the screen stays
        // open.
        if ("示例助手".equals(realName)) {
            DialogUtils.showMessage(activity, "姓名不可为示例助手");
        } else if (CalendarUtils.getCharLength(realName) > 16) {
            DialogUtils.showMessage(activity, "请不要超过16个字符");
        } else {
            // When opened from the page named PatientCorrectDataActivity, the name is stored
            // without comparing it to the original, so the changed flag keeps whatever value it
            // already had.
            if (CalendarUtils.isEqual(activity.fromPage,
                    "PatientCorrectDataActivity")) {
                activity.realNameModel.setRealName(realName);
            } else {
                if (!activity.realName.equals(realName)) {
                    activity.realNameModel.setChanged(true);
                }
                activity.realNameModel.setRealName(realName);
            }

            EventBus.getDefault().post(activity.realNameModel);
            AppUtils.hideSoftInput(activity);
            activity.finish();
        }
    }
}
