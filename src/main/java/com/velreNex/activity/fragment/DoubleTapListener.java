/*
 * Detects rapid repeated clicks by keeping a sliding window of click timestamps in an array shared
 * with the caller. Each click shifts the array left and records the current uptime in the last
 * slot.
 */
package com.velreNex.activity.fragment;

import android.os.SystemClock;
import android.view.View;

/**
 * 双击响应
 */
class DoubleTapListener implements View.OnClickListener {
    final long clickTimes[];
    final EveryOxygenFragment fragment;

    DoubleTapListener(EveryOxygenFragment everyOxygenFragment, long times[]) {
        fragment = everyOxygenFragment;
        clickTimes = times;
    }

    @Override
    public void onClick(View view) {
        int j = 1;
        long times[] = clickTimes;
        // Dropping the oldest entry keeps the newest times at the end, so a two-slot array [a, b]
        // becomes [b, now].
        System.arraycopy(times, j, times, 0, times.length - 1);
        clickTimes[-1 + clickTimes.length] = SystemClock.uptimeMillis();
        // The condition holds when the oldest kept click is within 500 ms, so an array of length n
        // needs n clicks inside half a second.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 500L) {
            int left = 0;
            int top = 0;
            int right = 0;
            left = fragment.screenWidth / 2 - fragment.saveView.getWidth() / 2;
            top = (fragment.screenHeight / 2 - fragment.saveView.getHeight() / 2) - 20;
            right = fragment.screenWidth / 2 + fragment.saveView.getWidth() / 2;
            j = (fragment.screenHeight / 2 + fragment.saveView.getHeight() / 2) - 20;
        }
    }

}
