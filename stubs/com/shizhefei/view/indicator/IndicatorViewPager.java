// Stand-in for the shizhefei ViewPagerIndicator library (IndicatorViewPager): ties the tab strip to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    private final ScrollIndicatorView indicator;
    private final ViewPager pager;

    public IndicatorViewPager(final ScrollIndicatorView indicator, ViewPager pager) {
        this.indicator = indicator;
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.setCurrentItem(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position, 0);
            }
        });
    }

    /** Sets the pages and their tabs. */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        pager.setAdapter(adapter);
        indicator.setAdapter(adapter, pager);
    }

    /** Pages kept alive on each side of the shown one. */
    public void setPageOffscreenLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    /** Pages are fragments; each also gives its tab view. */
    public abstract static class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter {
        public IndicatorFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }
    }
}
