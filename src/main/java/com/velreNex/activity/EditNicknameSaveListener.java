/*
 * Checks the trimmed nickname and, if it passes, records it on the nickname model and calls
 * saveNickname on the activity. This listener never closes the screen itself.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.calendar.CalendarUtils;

class EditNicknameSaveListener implements View.OnClickListener {

    final EditNicknameActivity activity;

    EditNicknameSaveListener(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickname = activity.nicknameEditText.getText().toString()
                .trim();
        // The checks run in order and the first failure shows its message: empty input, then the
        // fixed name literal below, then a length over 16.
        if (CalendarUtils.isEmpty(nickname)) {
            DialogUtils.showMessageRes(activity,
                    R.string.str_input_nickname);
        } else if ("示例助手".equals(nickname)) {
            DialogUtils.showMessageRes(activity,
                    R.string.str_not_feiyisheng);
        } else if (CalendarUtils.getCharLength(nickname) > 16) {
            DialogUtils.showMessageRes(activity,
                    R.string.str_nickname_too_long);
        } else {
            // The changed flag is set only when the value differs from the opening value. It is
            // never cleared here.
            if (!activity.nickname.equals(nickname)) {
                activity.nicknameModel.setChanged( true);
            }
            activity.nicknameModel.setNickname(nickname);
            activity.saveNickname(nickname);
        }
    }
}
