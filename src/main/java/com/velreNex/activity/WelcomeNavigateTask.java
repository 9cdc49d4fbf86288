/*
 * Leaves the welcome screen for the next activity. That is ChooseLoginActivity when
 * CalendarUtils.isEmpty reports the UserSession token empty, and MainActivity otherwise.
 */
package com.velreNex.activity;

import android.content.Intent;

import com.velreNex.auth.UserSession;
import com.velreNex.widget.calendar.CalendarUtils;

class WelcomeNavigateTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeNavigateTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        if (CalendarUtils.isEmpty(UserSession
                .getToken())) {

            intent = new Intent(activity,
                    ChooseLoginActivity.class);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity,
                    MainActivity.class);
            activity.startActivity(intent);
        }
        // Finishing after startActivity takes the welcome screen off the back stack, so pressing
        // back on the next screen doesn't return to it.
        activity.finish();
    }
}
