package com.velreNex.activity;

class WelcomeDelayTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeDelayTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the activity is no longer active when the delay fires, nothing happens.
        if (activity.active) {
            activity.enterMainDelayed();
        }
    }
}
