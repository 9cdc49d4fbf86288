/*
 * Shows a health-record screen that holds one fragment at a time in the publish_fl container and
 * swaps it when one of seven radio tabs is clicked. initData creates the fragment manager and
 * every fragment instance. initViews then binds the views, gives defaultFragment its "type"
 * argument and adds it, so initData must run before initViews. Each tab click reaches onClick,
 * which replaces the container's content with the fragment for that button, reusing the same
 * instances on every switch. showPopupWindow builds a small dropdown whose two entries are wired
 * to their own listeners.
 */
package com.velreNex.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.HealthFileFragment;
import com.velreNex.activity.fragment.HealthFileFragment1;
import com.velreNex.activity.fragment.HealthFileFragment2;
import com.velreNex.activity.fragment.HealthFileFragment3;
import com.velreNex.activity.fragment.HealthFileFragment4;
import com.velreNex.activity.fragment.HealthFileFragment5;
import com.velreNex.activity.fragment.HealthFileFragment6;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;
import com.velreNex.widget.MainScrollViewPager;
import com.velreNex.widget.TabBarView;

import java.util.ArrayList;

/**
 * 健康档案页
 */
public class HealthFileActivity extends BaseActivity implements View.OnClickListener {

    private                      HeaderView            headerView;
    public                       TabBarView            tabBarView;
    private                      LoadingView           loadingView;
    private                      MainScrollViewPager   scrollViewPager;
    private                      ArrayList<Fragment>   fragments             = new ArrayList<Fragment>();
    private                      int                   selectedIndex;
    /**
     * Shown for tab log_rb0, and the fragment first added to publish_fl.
     */
    private                      HealthFileFragment    defaultFragment;
    private                      HealthFileFragment1   tabFragment1;
    private                      HealthFileFragment2   tabFragment2;
    private                      HealthFileFragment3   tabFragment3;
    private                      HealthFileFragment4   tabFragment4;
    private                      HealthFileFragment5   tabFragment5;
    private                      HealthFileFragment6   tabFragment6;
    /**
     * Read only when initViews builds the argument bundle, so a later change does not reach
     * defaultFragment, which already holds its own copy of the int.
     */
    public                       int                   fileType              = 0;
    private final                int                   initialType;
                                 RadioGroup            tabGroup;
    private                      RadioButton           tabButton0, tabButton1, tabButton2, tabButton3,
                                 tabButton4, tabButton5, tabButton6;
    private FragmentManager           fragmentManager;
    private                      HealthFileFragment    secondFragment;

    public HealthFileActivity() {
        super();
        initialType = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthfile;
    }

    /**
     * 在这里初始化View
     */
    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        tabGroup = (RadioGroup) findViewById(R.id.log_rg);
        tabButton0 = (RadioButton) findViewById(R.id.log_rb0);
        tabButton1 = (RadioButton) findViewById(R.id.log_rb1);
        tabButton2 = (RadioButton) findViewById(R.id.log_rb2);
        tabButton3 = (RadioButton) findViewById(R.id.log_rb3);
        tabButton4 = (RadioButton) findViewById(R.id.log_rb4);
        tabButton5 = (RadioButton) findViewById(R.id.log_rb5);
        tabButton6 = (RadioButton) findViewById(R.id.log_rb6);
        // setCompoundDrawables draws a drawable only within the bounds it already has, so they are
        // set first. For example, with a minimum width of 20 px and dipToPx(5) giving 10, the
        // bounds run from 5 to 30 and the arrow is 25 px wide.
        Drawable drawable = getResources().getDrawable(R.drawable.pull_down_arrow);
        drawable.setBounds(5, 5, drawable.getMinimumWidth() + FeeDoctorApplication.dipToPx(5),
                drawable.getMinimumHeight() + FeeDoctorApplication.dipToPx(5));
        headerView.getHeaderTitleTv().setCompoundDrawables(null, null, drawable, null);

        // Arguments are attached while defaultFragment is still the new instance from initData and
        // not yet added to any container.
        Bundle bundle = new Bundle();
        bundle.putInt("type", fileType);
        defaultFragment.setArguments(bundle);

        // After the activity is recreated, the fragment manager puts the earlier fragment back
        // into publish_fl, so adding again would stack a second fragment over it.
        if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.publish_fl, defaultFragment);
            ft.commit();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        defaultFragment = new HealthFileFragment();
        secondFragment = new HealthFileFragment();
        tabFragment1 = new HealthFileFragment1();
        tabFragment2 = new HealthFileFragment2();
        tabFragment3 = new HealthFileFragment3();
        tabFragment4 = new HealthFileFragment4();
        tabFragment5 = new HealthFileFragment5();
        tabFragment6 = new HealthFileFragment6();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new HealthFileHeaderListener(this));
        headerView.getHeaderTitleTv().setOnClickListener(new HealthFileClickListener(this));

        tabButton0.setOnClickListener(this);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);
        tabButton4.setOnClickListener(this);
        tabButton5.setOnClickListener(this);
        tabButton6.setOnClickListener(this);
        // Two listeners are set: each button's clicks go to onClick, and check changes for the
        // whole group go to HealthFileCheckedListener.
        tabGroup.setOnCheckedChangeListener(new HealthFileCheckedListener(this));

    }

    /**
     * Maps each tab button id to one fragment and replaces whatever publish_fl holds with it.
     * Nothing is put on the back stack, so Back leaves the screen instead of stepping through
     * earlier tabs.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.log_rb0:
                ft.replace(R.id.publish_fl, defaultFragment);
                ft.commit();
                break;
            case R.id.log_rb1:
                ft.replace(R.id.publish_fl, tabFragment1);
                ft.commit();
                break;
            case R.id.log_rb2:
                ft.replace(R.id.publish_fl, tabFragment2);
                ft.commit();
                break;
            case R.id.log_rb3:
                ft.replace(R.id.publish_fl, tabFragment3);
                ft.commit();
                break;
            case R.id.log_rb4:
                ft.replace(R.id.publish_fl, tabFragment4);
                ft.commit();
                break;
            case R.id.log_rb5:
                ft.replace(R.id.publish_fl, tabFragment5);
                ft.commit();
                break;
            case R.id.log_rb6:
                ft.replace(R.id.publish_fl, tabFragment6);
                ft.commit();
                break;
            default:
                break;
        }
    }
    /**
     * The parameter named width is the anchor view: the popup opens below it, shifted left by
     * dipToPx(10) pixels.
     */
    void showPopupWindow(View width) {
        View viewPop = LayoutInflater.from(this).inflate(R.layout.pop_window_health_record,null);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        final PopupWindow popWindow = new PopupWindow(viewPop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        TextView textDay = (TextView) viewPop.findViewById(R.id.tv_day);
        TextView textMonth = (TextView) viewPop.findViewById(R.id.tv_month);

        // Here the layout's tv_day entry is given the month label and tv_month the week label, so
        // each view's id does not match what it shows.
        textDay.setText("月");
        textDay.setOnClickListener(new HealthFileToMonthListener(this));

        textMonth.setText("周");
        textMonth.setOnClickListener(new HealthFileToWeekListener(this));

        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new HealthFileTouchListener(this));
        // A non-null background is set because, on older Android releases, a PopupWindow without
        // one is not dismissed by an outside touch or by Back.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAsDropDown(width, -FeeDoctorApplication.dipToPx(10), 0);
    }
}
