/*
 * Shows the user's medals in a pull-to-refresh grid. initListeners attaches the adapter and sends
 * a MedalListRequest. Its result arrives over EventBus on the main thread as a MyMedalModel, and
 * the adapter is filled with the day medals followed by the time medals. hasLoaded decides whether
 * a failed load only stops the refresh indicator or shows the failure layout.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshGridView;
import com.velreNex.R;
import com.velreNex.adapter.MyMedalAdapter;
import com.velreNex.mode.MyMedalModel;
import com.velreNex.request.MedalListRequest;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

/**
 * 我的勋章
 * 
 */
@SuppressWarnings("unused")
public class MyMedalActivity extends BaseActivity {

	private HeaderView headerView;
	private MyMedalAdapter adapter;
	PullToRefreshGridView gridView;
	private boolean loading;
	/**
	 * Becomes true once a load returns code 0 and is never reset.
	 */
	private boolean hasLoaded;
	private TextView retryText;
	private TextView titleText;
	private TextView tipText;
	RelativeLayout loadFailLayout;
	private MedalListRequest medalRequest;
	/**
	 * Passed to every medal request. Nothing in this class assigns it, so it stays null.
	 */
	private String medalCode;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_medal;
	}

	@Override
	protected void initData() {
		adapter = new MyMedalAdapter(this);
		// Registers before the request is sent; onDestroy unregisters only after cancelling any
		// pending request.
		EventBus.getDefault().register(this);
		super.initData();
	}

	@Override
	protected void initViews() {
		retryText = (TextView) findViewById(R.id.tv_click_again);
		tipText = (TextView) findViewById(R.id.tv_tixing_content);
		loadFailLayout = (RelativeLayout) findViewById(R.id.layout_load_fail);
		headerView = (HeaderView) findViewById(R.id.headerView);
		gridView = (PullToRefreshGridView) findViewById(R.id.pull_grid_view);

	}
	
	final void loadMedals() {
		medalRequest = new MedalListRequest(this, medalCode);
		medalRequest.execute();
	}
	@Override
	protected void onDestroy() {
		if (null!=medalRequest) {
			medalRequest.cancel();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	@Override
	protected void initListeners() {
		gridView.setOnRefreshListener(new MedalRefreshListener(this));
		gridView.setRefreshing();
		headerView.setOnHeaderClickListener(new MedalHeaderListener(this));
		gridView.setAdapter(adapter);
		loadMedals();
		retryText.setOnClickListener(new MedalRetryClickListener(this));
		// Without a connection, the failure layout and the connect prompt are shown at once, even
		// though the request above has already been sent.
		if (!ConnectionDetector.isConnected(MyMedalActivity.this)) {
			loadFailLayout.setVisibility(View.VISIBLE);
			tipText.setText(getString(R.string.str_open_connect));
		}
		retryText.setOnClickListener(new MedalRefreshClickListener(this));
	}

	public void onEventMainThread(MyMedalModel event) {
		if (event.isSuccess) {
			loadFailLayout.setVisibility(View.GONE);
			if (event.code == 0) {
				hasLoaded = true;
				// setItems takes the day medals and addAll appends the time medals, so day medals
				// come first in the grid.
				adapter.setItems(event.medaldays);
				adapter.addAll(event.medaltimes);
				adapter.notifyDataSetChanged();
				gridView.onRefreshComplete(true);
			} else {
				// With a non-zero code, a grid shown earlier stays and only the indicator stops.
				// On a first load the failure layout appears instead.
				if (hasLoaded) {
					gridView.onRefreshComplete(false);
				} else {
					loadFailLayout.setVisibility(View.VISIBLE);
				}
				gridView.onRefreshComplete(false);
			}
		} else {
			// When the request itself fails, the same rule applies: an earlier grid stays,
			// otherwise the failure layout appears.
			if (hasLoaded) {
				gridView.onRefreshComplete(false);
			} else {
				loadFailLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
