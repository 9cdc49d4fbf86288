package com.velreNex.activity.fragment;

/**
 * Runnable that only calls the fragment's loadAnswers, so a reload can be handed to a handler or
 * thread.
 */
class BreathHardIndexReloadTask implements Runnable {

    final BreathHardIndexFragment fragment;

    BreathHardIndexReloadTask(BreathHardIndexFragment breathHardIndexFragment) {
        fragment = breathHardIndexFragment;
    }

    public void run() {
        fragment.loadAnswers();
    }
}
