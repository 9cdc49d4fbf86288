/*
 * Switches the shared HeaderView between the looks used by the main tabs: band, found, record,
 * circle, me and login. Each show method sets the title, background and right-button visibility,
 * and every one except showFoundState clears any animation on the right button. Properties a
 * method does not set keep whatever the previous state left, so the order of calls matters.
 * showWristBandState also registers a HeaderDeviceListener, which later calls refreshBandIcon.
 */
package com.velreNex.activity.header;

import android.text.TextUtils;

import com.velreNex.R;
import com.velreNex.activity.MainActivity;
import com.velreNex.auth.UserSession;
import com.velreNex.widget.HeaderView;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;

/**
 * HeaderView 显示状态控制
 */
public class HeaderStateController implements HeaderStateCallback {

    /**
     * The single header that every state method edits in place.
     */
    private HeaderView headerView;

    public HeaderStateController(HeaderView headerView) {
        this.headerView = headerView;
    }

    /**
     * 设置成手环状态图标
     */
    @Override
    public void showWristBandState() {
        headerView.setTopBarVisiable(false);
        headerView.setRightButtonVisiable(false);

        // Any running animation on the right button is cleared before the button is restyled.
        headerView.getRightBtnTv().clearAnimation();
        headerView.setRightButtonText("手环");
        // A drawable resource id of 0 clears the right button's drawable.
        headerView.setRightButtonDrawable(0);
        headerView.setTitleVisible(true);
        headerView.setTitle(R.string.str_main_tab_index);
        headerView.setTitleDrawable(0);
        headerView.setHeaderBackground(R.color.app_main_color);
        headerView.setLeftButtonVisible(false);

        //注册一个监听手环连接状态
        AceBandSDKManager.getInstance().registerDeviceStateListener(
                new HeaderDeviceListener(this));
    }

    /**
     * 设置成发现状态图标
     */
    @Override
    public void showFoundState() {
        headerView.setTitleVisible(true);
        headerView.setRightButtonVisiable(false);
        headerView.setTitle(R.string.found);
        headerView.setTitleDrawable(0);
        headerView.setHeaderBackground(R.color.app_main_color);
        headerView.setLeftButtonVisible(false);
    }

    /**
     * Runs only while MainActivity.currentTab is 0. Device events that arrive while another tab is
     * shown leave that tab's header unchanged.
     */
    final void refreshBandIcon() {
        if (MainActivity.currentTab == 0) {
            headerView.setRightButtonDrawable(R.drawable.wrist_band);
            headerView.getRightBtnTv().clearAnimation();
        }
    }

    /**
     * 设置成记录状态图标
     */
    @Override
    public void showRecordState() {
        headerView.setTitleVisible(true);
        headerView.setRightButtonVisiable(false);
        headerView.setRightButtonDrawable(R.drawable.main_record_more);
        headerView.setHeaderBackground(R.color.app_main_color);
        headerView.getRightBtnTv().clearAnimation();
        headerView.setTitle(R.string.str_main_tab_record);
        headerView.setTitleDrawable(0);
        headerView.setLeftButtonVisible(false);
    }

    /**
     * 设置成朋友圈状态图标
     *
     * @param index 子Tab index
     */
    @Override
    public void showCircleState(int index) {
        headerView.setTopBarVisiable(false);
        headerView.setRightButtonVisiable(true);
        headerView.getRightBtnTv().clearAnimation();

        // Sub-tab 0 gets the publish icon, and every other index gets the modify icon.
        switch (index) {
            case 0:
                headerView.setRightButtonDrawable(R.drawable.main_circle_publish);
                break;
            default:
                headerView.setRightButtonDrawable(R.drawable.modify);
            break;
        }
        headerView.setTitleVisible(true);

        headerView.setTitle(R.string.str_main_tab_circle);
        headerView.setTitleDrawable(0);
        headerView.setHeaderBackground(R.color.app_main_color);
        headerView.setLeftButtonVisible(false);
    }

    /**
     * 设置成我的状态图标
     */
    @Override
    public void showMeState() {
        headerView.setTitleVisible(true);
        headerView.setRightButtonVisiable(true);

        headerView.getRightBtnTv().clearAnimation();
        headerView.setRightButtonDrawable(R.drawable.message_icon);
        headerView.setRightButtonText("");
        // With no user id, the left button's visibility is not touched and stays as the previous
        // state set it.
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            // 左侧按钮打开我的二维码
            headerView.setLeftButtonDrawable(R.drawable.my_qr_code);
            headerView.setLeftButtonVisible(true);
        }
        headerView.setTitle(R.string.str_main_tab_me);
        headerView.setTitleDrawable(0);
        headerView.setHeaderBackground(R.color.app_main_color);

    }

    /**
     * 设置成登录状态图标
     */
    @Override
    public void showLoginState() {
        headerView.getRightBtnTv().clearAnimation();
        headerView.setTitleVisible(true);
        headerView.setRightButtonVisiable(false);
        headerView.setTitle("登录");

        headerView.setTitle(R.string.str_login_friendtip);
        headerView.setTitleDrawable(0);
        headerView.setHeaderBackground(R.color.app_main_color);
    }

    @Override
    public void updateCircleButton(int index) {
        // Only indexes 0 and 1 change the icon, and any other index leaves it as it is.
        // showCircleState, by contrast, maps every non-zero index to the modify icon.
        switch (index) {
            case 0:
                headerView.setRightButtonDrawable(R.drawable.main_circle_publish);
                break;
            case 1:
                headerView.setRightButtonDrawable(R.drawable.modify);
                break;
        }
    }
}
