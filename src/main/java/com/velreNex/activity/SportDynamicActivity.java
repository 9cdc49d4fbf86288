/*
 * Shows a pull-to-refresh list of activity posts filled page by page from DynamicListRequest.
 * Results arrive as SportDynamicModel through EventBus on the main thread. A refreshMode of "down"
 * replaces the list, and any other mode appends to it. An empty append shows a no-more message and
 * limits pulling to the start.
 */
package com.velreNex.activity;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.MainCircleAdapter;
import com.velreNex.mode.SportDynamicModel;
import com.velreNex.request.DynamicListRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

public class SportDynamicActivity extends BaseActivity {

	private HeaderView header;

	private PullToRefreshListView listView;

	MainCircleAdapter dynamicAdapter;

	private DynamicListRequest dynamicRequest;

	/**
	 * Page number sent with each request; this class never changes it.
	 */
	int page;

	/**
	 * Compared with "down" in onEventMainThread, so it must be set before the first result
	 * arrives.
	 */
	String refreshMode;

	@Override
	protected int getLayoutId() {
		
		return R.layout.activity_sport_dynamic;
	}

	@Override
	protected void initData() {

		EventBus.getDefault().register(this);

		dynamicAdapter = new MainCircleAdapter(this, false);

	}

	@Override
	protected void initViews() {

		header = (HeaderView) findViewById(R.id.hv_sportDynamic);

		listView = (PullToRefreshListView) findViewById(R.id.sportDynamicListView);

		listView.setAdapter(dynamicAdapter);
		
	}

	@Override
	protected void initListeners() {

		listView.setOnRefreshListener(new SportDynamicRefreshListener(this));

		header.setOnHeaderClickListener(new SportDynamicHeaderListener(this));

		// Starts a refresh straight away, so the first page loads without the user pulling.
		listView.setRefreshing();
		
		listView.setRefreshing(true);

	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();

		EventBus.getDefault().unregister(this);

		// Cancels any pending request as the activity goes away, alongside unregistering from
		// EventBus.
		if (dynamicRequest != null) {

			dynamicRequest.cancel();

		}

	}
	
	final void requestDynamics() {

		dynamicRequest = new DynamicListRequest(this, page, 0);

		dynamicRequest.execute();

	}
	
	public void onEventMainThread(SportDynamicModel model) {

		listView.onRefreshComplete(model.isSuccess);

		if (refreshMode.equals("down")) {

			// Replacing the items starts a fresh list, and BOTH turns loading from the end back
			// on.
			dynamicAdapter.setItems(model.founds);

			listView.setMode(PullToRefreshBase.Mode.BOTH);

		} else {

			if (model.founds != null && model.founds.size() > 0) {

				dynamicAdapter.addAll(model.founds);

			} else {

				// With no further items, pulling from the end is turned off and the early return
				// skips the adapter refresh.
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

				DialogUtils.showMessageRes(this, R.string.loading_no_more);

				return;

			}

		}

		dynamicAdapter.notifyDataSetChanged();

	}

	
}
