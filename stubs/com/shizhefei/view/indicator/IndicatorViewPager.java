// Stand-in for the shizhefei ViewPagerIndicator library (obfuscated IndicatorViewPager): ties the tab strip to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class f {
    private final e indicator;
    private final ViewPager pager;

    public f(final e indicator, ViewPager pager) {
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
    public void a(a adapter) {
        pager.setAdapter(adapter);
        indicator.setAdapter(adapter, pager);
    }

    /** Pages kept alive on each side of the shown one. */
    public void a(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    /** Pages are fragments; each also gives its tab view. */
    public abstract static class a extends FragmentPagerAdapter {
        public a(FragmentManager fm) {
            super(fm);
        }

        public abstract int a();

        public abstract View a(int position, View convertView, ViewGroup container);

        public abstract Fragment a(int position);

        public int a(Object object) {
            return POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return a();
        }

        @Override
        public Fragment getItem(int position) {
            return a(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return a(object);
        }
    }
}
