/*
 * Shows one CopdHealthWeekFragment in health_week_fl under a title with a dropdown arrow. initData
 * creates the fragment manager and the fragment that initViews later adds, so the two must run in
 * that order. initListeners sends header clicks to HealthWeekHeaderListener and title clicks to
 * HealthWeekClickListener. showPopupWindow builds a dropdown whose two entries keep their layout
 * text and lead to HealthWeekToFileListener and HealthWeekToMonthListener.
 */
package com.velreNex.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.CopdHealthWeekFragment;
import com.velreNex.widget.HeaderView;

public class HealthWeekRecordActivity extends BaseActivity {
    private HeaderView headerView;
    private FragmentManager                 fragmentManager;
    private CopdHealthWeekFragment weekFragment;
    /**
     * These two fields are replaced on each showPopupWindow call, so they always point at the
     * views of the popup built most recently.
     */
    private TextView dayTextView;
    private TextView monthTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_week_record;
    }
    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        weekFragment = new CopdHealthWeekFragment();
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        // Gives the arrow explicit bounds, widened by dipToPx(5), because setCompoundDrawables
        // uses the drawable's existing bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.pull_down_arrow);
        drawable.setBounds(5, 5, drawable.getMinimumWidth() + FeeDoctorApplication.dipToPx(5),
                drawable.getMinimumHeight() + FeeDoctorApplication.dipToPx(5));
        headerView.getHeaderTitleTv().setCompoundDrawables(null, null, drawable, null);
        // add rather than replace: only done when the container is empty.
        if (fragmentManager.findFragmentById(R.id.health_week_fl) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.health_week_fl, weekFragment);
            ft.commit();
        }
    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new HealthWeekHeaderListener(this));
        headerView.getHeaderTitleTv().setOnClickListener(new HealthWeekClickListener(this));

    }

    /**
     * Builds a new popup on every call. The parameter named width is the view it drops below,
     * shifted left by dipToPx(30) pixels.
     */
    void showPopupWindow(View width) {
        View viewPop = LayoutInflater.from(this).inflate(R.layout.pop_window_health_record,null);
        final PopupWindow popWindow = new PopupWindow(viewPop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        dayTextView = (TextView) viewPop.findViewById(R.id.tv_day);
        monthTextView = (TextView) viewPop.findViewById(R.id.tv_month);

        dayTextView.setOnClickListener(new HealthWeekToFileListener(this));

        monthTextView.setOnClickListener(new HealthWeekToMonthListener(this));

        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new HealthWeekTouchListener(this));
        // Without a background, older Android releases do not dismiss the popup on an outside
        // touch.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAsDropDown(width, -FeeDoctorApplication.dipToPx(30), 0);
    }

}
