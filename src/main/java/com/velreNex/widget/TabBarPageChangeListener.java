/*
 * Keeps the tab bar in step with pager swipes while skipping pages reached through a tab click.
 * The tab bar's selectionSource serves as a shared marker for this.
 */
package com.velreNex.widget;

import android.util.Log;

import com.applibs.widget.LazyViewPager;

class TabBarPageChangeListener implements LazyViewPager.OnPageChangeListener {
      
    final TabBarView tabBar;
    
    TabBarPageChangeListener(TabBarView tabBar) {
        this.tabBar = tabBar;
    }

    @Override  
    public void onPageScrollStateChanged(int state) {  
      
    }  
  
    @Override  
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any scroll callback resets the marker, so a tab-click marker only survives until the
        // pager scrolls.
        tabBar.selectionSource = tabBar.programmaticSource;
    }  
  
    @Override  
    public void onPageSelected(int position) {
        Log.i(tabBar.tag, "viewPager selected.");
        if(tabBar.selectionSource != tabBar.tabClickSource){
            Log.i(tabBar.tag, "viewPager selected...selectedMode=SLIDE_SELECTED_MODE");
            //如果不是点击模式，则认为是滑动模式。
            tabBar.selectTab(position);
        }

    }  
}
