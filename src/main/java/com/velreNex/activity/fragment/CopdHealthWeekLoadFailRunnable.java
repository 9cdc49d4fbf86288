package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.velreNex.util.ScreenUtil;

/**
 * Shows the week view's failure layout and stretches it to the full screen size. Unlike the
 * pull-delay runnable, it leaves dataLayout as it is.
 */
class CopdHealthWeekLoadFailRunnable implements Runnable {

    CopdHealthWeekLoadFailRunnable(CopdHealthWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadFailLayout.setVisibility(View.VISIBLE);
        // New LayoutParams replace any earlier ones, so the layout takes the screen width and
        // height from ScreenUtil, cast to int.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) ScreenUtil.getScreenWidth(fragment.context), (int) ScreenUtil.getScreenHeight(fragment.context));
        fragment.loadFailLayout.setLayoutParams(layoutParams);
    }

    final CopdHealthWeekFragment fragment;
}
