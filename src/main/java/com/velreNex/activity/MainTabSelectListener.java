/*
 * Adjusts MainActivity and its static header when a bottom tab is chosen. Each selection first
 * stores the index in the static currentTab and hides the header's left button. Tabs 0 to 4 then
 * set their own header state, guide visibility or data, and any other index gets only those first
 * two steps. Only tabs 3 and 4 replace the header click callback.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;
import com.velreNex.widget.TabBarView;

class MainTabSelectListener implements TabBarView.OnTabSelectedListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        MainActivity.currentTab = index;
        MainActivity.headerView.setLeftButtonVisible(false);
        switch (index) {
            case 0: {
                activity.guideRecord.setVisibility(View.GONE);
                activity.headerController.showWristBandState();
                break;
            }
            case 1:
                // Tab 1 loads monitor data before refreshing the header.
                activity.bandFragment.loadMonitorData();
                activity.bandFragment.refreshHeader();
                MainActivity.headerView.setRightButtonVisiable(false);
                break;
            case 2:
                activity.attachContext(activity);
                MainActivity.headerView.getRightBtnTv().setVisibility(View.GONE);
                // The title shows currentYearMonth between left and right arrow icons.
                MainActivity.headerView.setTitleWithArrows(activity.currentYearMonth, R.drawable.icon_arrow_left, R.drawable.icon_arrow_right);
                activity.guideRecord.setVisibility(View.GONE);
                break;
            case 3:
                activity.headerController.showFoundState();
                MainActivity.getHeaderView().setOnHeaderClickListener(new MainHeaderNoopListener(this));
                break;
            case 4:
                activity.attachContext(activity);
                activity.headerController.showMeState();
                // With no unread messages the right button's drawable is left unchanged; only a
                // positive count sets the new-message icon.
                if (activity.unreadMsgCount > 0) {
                    MainActivity.headerView.setRightButtonDrawable(R.drawable.message_icon_new);
                }
                MainActivity.getHeaderView().setOnHeaderClickListener(new MainMessageHeaderListener(this));
                break;
            default:
                break;
        }
    }
}
