/*
 * Video-exercise grid filled by SportDataRequest, with results arriving through EventBus on the
 * main thread. initData registers the activity and onDestroy unregisters it and cancels any
 * pending request. The first load starts from a task posted 200ms after the listeners are set up.
 * Pull-to-refresh and item taps go to listener classes, and loadMode decides whether results are
 * appended or replace the list.
 */
package com.velreNex.activity;

import android.os.Handler;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshGridView;
import com.velreNex.R;
import com.velreNex.adapter.SpecificTraingAdapter;
import com.velreNex.mode.SpecificVideoModel;
import com.velreNex.request.SportDataRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

/**
 * 视频锻炼
 * 
 */
public class SpecificTraningActivity extends BaseActivity {
	PullToRefreshGridView gridView;

	private HeaderView headerView;
	/**
	 * Passed unchanged into each request. Nothing in this class changes it.
	 */
	int page;
	// 根据不同的状态 去加载数据
	String loadMode;
	SpecificTraingAdapter adapter;// 数据适配器
	private SportDataRequest request;// 获取数据的请求

	@Override
	protected int getLayoutId() {
		return R.layout.activity_specific_traning;
	}

	@Override
	protected void initData() {
		adapter = new SpecificTraingAdapter(this);
		// Registered here and unregistered in onDestroy, so events only arrive while the activity
		// is alive.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		gridView = (PullToRefreshGridView) findViewById(R.id.ptgv_specific);
		gridView.setAdapter(adapter);
		headerView = (HeaderView) findViewById(R.id.hv_specific);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new SpecificTraningHeaderListener(this));

		gridView.setOnItemClickListener(new SpecificTraningItemClickListener(this));
		gridView.setOnRefreshListener(new SpecificTraningRefreshListener(this));
		// The first load is delayed 200ms and handled by SpecificTraningDelayedTask.
		new Handler().postDelayed(new SpecificTraningDelayedTask(this), 200);
	}

	/**
	 * 读取数据
	 */
	final void loadVideos() {
		// Each call builds a new request for the current page with a page size of 10 and replaces
		// the reference kept for cancelling.
		request = new SportDataRequest(SpecificTraningActivity.this, page, 10, 1);
		request.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (request != null) {
			request.cancel();
		}
	}

	public void onEventMainThread(SpecificVideoModel videoModel) {
		// Models with type 0 are ignored entirely, so the refresh indicator is not reset for them.
		if (videoModel.getType() != 0) {
			gridView.onRefreshComplete(videoModel.isSuccess);
			if (videoModel.isSuccess) {
				gridView.setMode(PullToRefreshBase.Mode.BOTH);
				// 上拉加载更多
				if (loadMode == "up") {
					if (videoModel.getVideos().isEmpty()) {// 空数据
						DialogUtils.showMessageRes(this,
								R.string.loading_no_more);
					} else {
						adapter.addVideos(videoModel.getVideos());
					}
				} else {
					if (!videoModel.getVideos().isEmpty()) {// 空不显示
						adapter.setVideos(videoModel.getVideos());
					}
				}
				adapter.notifyDataSetChanged();
			}

		}
	}



}
