/*
 * Presents a health file as four swipeable pages under a scrolling tab indicator with a white
 * underline. initData fills the fragments list and joins a ViewPager and ScrollIndicatorView
 * through IndicatorViewPager, using the inner HealthFilePagerAdapter. That adapter serves pages
 * from the list and tab labels from the healthFilesTitle array, both by the same position.
 * initViews only attaches the back button, whose click finishes the activity.
 */
package com.velreNex.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.fragment.CopdAssessmentFragment;
import com.velreNex.activity.fragment.CopdHealthLogFragment;
import com.velreNex.activity.fragment.CopdHealthMonthFragment;
import com.velreNex.activity.fragment.CopdHealthWeekFragment;

import java.util.ArrayList;

public class CopdHealthFileActivity extends BaseActivity implements View.OnClickListener {

    FragmentManager fragmentManager;
    /**
     * All four page fragments are built once per activity instance, when its fields initialize.
     */
    Fragment weekFragment = new CopdHealthWeekFragment();
    Fragment monthFragment = new CopdHealthMonthFragment();
    Fragment logFragment = new CopdHealthLogFragment();
    Fragment assessmentFragment = new CopdAssessmentFragment();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private LinearLayout toolbarLayout;
    private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copd_health_file;
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // Clearing first keeps the list at exactly four entries even if initData runs again.
        fragments.clear();

        // This order fixes the page order: position 0 is the log, 1 the week, 2 the month and 3
        // the assessment. The title array must follow the same order.
        fragments.add(logFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        fragments.add(assessmentFragment);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        com.shizhefei.view.indicator.ScrollIndicatorView indicator = (com.shizhefei.view.indicator.ScrollIndicatorView) findViewById(R.id.fragment_tabmain_indicator);

        // The underline is white, base2dp tall and base40dp wide.
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(this,
                Color.parseColor("#ffffff"), (int) getResources().getDimension(R.dimen.base2dp));
        scrollBar.setWidth((int) getResources().getDimension(R.dimen.base40dp));
        indicator.setScrollBar(scrollBar);
        //设置tab转变的颜色渐变效果
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColorId(this, R.color.white, R.color.white));

        HealthFilePagerAdapter healthFilePagerAdapter = new HealthFilePagerAdapter(getSupportFragmentManager());
        com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(healthFilePagerAdapter);
        // A limit of 4 on each side exceeds the three other pages, so the pager keeps every page
        // fragment alive instead of destroying off-screen ones.
        indicatorViewPager.setPageOffscreenLimit(4);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.back_iv);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private class HealthFilePagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Read when the adapter is constructed. getViewForTab indexes it by page position, so it
         * needs at least as many entries as the fragments list, four here.
         */
        private String[] titles = getResources().getStringArray(R.array.healthFilesTitle);

        public HealthFilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates tab_top only when no recycled view is offered. The cast below requires that
            // layout's root to be a TextView.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            textView.setPadding(20, 0, 20, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        /**
         * Returning POSITION_UNCHANGED means a data-set change never makes the pager drop or move
         * an existing page.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }
    }

}
