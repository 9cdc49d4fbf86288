package com.velreNex.activity;

class WelcomeDelayTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeDelayTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The delay is the fallback for a version check that hasn't answered; once it has, its reply navigates.
        if (activity.active && activity.checkingVersion) {
            activity.enterMainDelayed();
        }
    }
}
