/*
 * Hands onTabClicked the first child of the clicked view's first child; both levels must be
 * ViewGroups or the casts throw.
 */
package com.velreNex.widget;

import android.view.View;
import android.view.ViewGroup;

class TabBarClickListener implements View.OnClickListener {
    
    final TabBarView tabBar;
    
    TabBarClickListener(TabBarView tabBar) {
      this.tabBar = tabBar;
    }

    @Override
    public void onClick(View view) {
      tabBar.onTabClicked(((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0)); 
    }
}
