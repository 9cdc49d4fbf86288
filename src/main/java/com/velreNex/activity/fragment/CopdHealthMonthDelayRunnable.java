/*
 * Runs after the offline pull delay and switches the month view to its failure state. It shows
 * loadFailLayout, hides dataLayout and sizes the failure layout to the full screen.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.velreNex.util.ScreenUtil;

class CopdHealthMonthDelayRunnable implements Runnable {

    CopdHealthMonthDelayRunnable(CopdHealthMonthRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadFailLayout.setVisibility(View.VISIBLE);
        // GONE removes dataLayout from layout entirely, so the failure layout is the only content
        // left to fill the space.
        listener.fragment.dataLayout.setVisibility(View.GONE);
        // New LayoutParams replace any earlier ones. The width and height come from ScreenUtil,
        // cast to int.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) ScreenUtil.getScreenWidth(listener.fragment.context), (int) ScreenUtil.getScreenHeight(listener.fragment.context));
        listener.fragment.loadFailLayout.setLayoutParams(layoutParams);
    }

    final CopdHealthMonthRefreshListener listener;
}
