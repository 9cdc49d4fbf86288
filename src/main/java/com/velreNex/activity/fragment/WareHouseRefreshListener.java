/*
 * Pulling down reloads the warehouse medicine list through the fragment. Pulling up triggers
 * nothing.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class WareHouseRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    final WareHouseFragment fragment;

    WareHouseRefreshListener(WareHouseFragment wareHouseFragment) {
        fragment = wareHouseFragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadWarehouse();
    }

    /**
     * No paging happens on pull-up, so the list only grows through a full reload.
     */
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
