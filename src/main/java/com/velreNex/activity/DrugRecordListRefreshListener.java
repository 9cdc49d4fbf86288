/*
 * Pull-to-refresh handler for the drug record list. Pulling down reloads from offset 0, and
 * pulling up loads from the current row count. The activity's loading flag stops a second load
 * from starting while one is running.
 */
package com.velreNex.activity;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class DrugRecordListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DrugRecordListActivity activity;

    DrugRecordListRefreshListener(DrugRecordListActivity activity) {
        this.activity = activity;
    }

    // pulled down: reload from the start
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loadMode is set before the loading check, so it changes even when the load is skipped.
        this.activity.loadMode = "down";
        if(!this.activity.loading) {
            this.activity.pageIndex = 0;
            this.activity.loading = true;
            this.activity.loadRecords();
        }

    }

    // pulled up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMode = "up";
        if(!this.activity.loading) {
            // The index is a row offset, not a page number. For example, with 20 rows shown, the
            // next load starts at 20.
            this.activity.pageIndex = this.activity.adapter.getCount();
            this.activity.loading = true;
            this.activity.loadRecords();
        }

    }
}
