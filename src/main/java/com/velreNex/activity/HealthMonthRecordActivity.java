/*
 * Shows one CopdHealthMonthFragment in the health_week_fl container, reusing the week-record
 * layout, under a title with a dropdown arrow. initData creates the fragment manager and the
 * fragment. initViews uses both, so initData must run first. initViews sets the title, draws the
 * arrow and adds the fragment only when the container is empty. initListeners sends header and
 * title clicks to their own listeners. showPopupWindow offers two entries, wired to
 * HealthMonthToFileListener and HealthMonthToWeekListener.
 */
package com.velreNex.activity;

import android.content.Context;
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
import com.velreNex.activity.fragment.CopdHealthMonthFragment;
import com.velreNex.widget.HeaderView;

public class HealthMonthRecordActivity extends BaseActivity {
    private HeaderView                   headerView;
    private FragmentManager fragmentManager;
    private Context                      context;
    private CopdHealthMonthFragment          monthFragment;


    @Override
    protected int getLayoutId() {
        // Shares its layout with HealthWeekRecordActivity, which is why the container id is
        // health_week_fl.
        return R.layout.activity_health_week_record;
    }


    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        monthFragment = new CopdHealthMonthFragment();
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setTitle("月");
        Drawable drawable = getResources().getDrawable(R.drawable.pull_down_arrow);
        // Bounds must be set before setCompoundDrawables, which does not size the drawable itself.
        // The arrow gets dipToPx(5) of extra width and height beyond its minimum size.
        drawable.setBounds(5, 5, drawable.getMinimumWidth() + FeeDoctorApplication.dipToPx(5),
                drawable.getMinimumHeight() + FeeDoctorApplication.dipToPx(5));
        headerView.getHeaderTitleTv().setCompoundDrawables(null, null, drawable, null);

        // A recreated activity already has the restored fragment in the container, so a second add
        // is skipped.
        if (fragmentManager.findFragmentById(R.id.health_week_fl) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.health_week_fl, monthFragment);
            ft.commit();
        }
    }

    public void onEventMainThread(String event){

    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new HealthMonthHeaderListener(this));
        headerView.getHeaderTitleTv().setOnClickListener(new HealthMonthClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @return the {@link #headerView}
     */
    public HeaderView getHeaderView() {
        // Returns null when called before initViews has bound the header.
        return headerView != null ? headerView : null;
    }
    void showPopupWindow(View width) {
        View viewPop = LayoutInflater.from(this).inflate(R.layout.pop_window_health_record,null);
        final PopupWindow popWindow = new PopupWindow(viewPop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        TextView textDay = (TextView) viewPop.findViewById(R.id.tv_day);
        TextView textMonth = (TextView) viewPop.findViewById(R.id.tv_month);

        // tv_day keeps the text from the layout and only tv_month is relabeled, unlike the popup
        // in HealthFileActivity.
        textDay.setOnClickListener(new HealthMonthToFileListener(this));

        textMonth.setText("周");
        textMonth.setOnClickListener(new HealthMonthToWeekListener(this));

        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new HealthMonthTouchListener(this));
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Opens below the anchor, shifted left by dipToPx(30) pixels, a larger offset than the 10
        // used in HealthFileActivity.
        popWindow.showAsDropDown(width, -FeeDoctorApplication.dipToPx(30), 0);
    }
}
