/*
 * Pull-to-refresh listener for StandardTreatmentActivity's scroll view. Pulling down resets
 * pageIndex to 0 and calls loadData(). Pulling up loads more of the medicine list only when a
 * connection is detected.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class StandardTreatmentScrollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final StandardTreatmentActivity activity;

	StandardTreatmentScrollRefreshListener(final StandardTreatmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshBase) {
		activity.pullType = "down";
		// pullType and pageIndex are set before the load call.
		activity.pageIndex = 0;

		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshBase) {
		activity.pullType = "up";

		if (ConnectionDetector.isConnected(activity)) {
			// The next page starts after the items already shown; for example, 10 loaded medicines
			// give pageIndex 10.
			activity.pageIndex = activity.rightMedicineAdapter.getCount();

			activity.requestMedicineList();
		} else {
			// When offline, onRefreshComplete(false) is called on the view and a task is posted to run after 3000
			// ms.
			activity.pullToRefreshScrollView.onRefreshComplete(false);
			new Handler().postDelayed(new StandardTreatmentNoopTask(this), 3000);
		}
	}
}
