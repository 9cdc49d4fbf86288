/*
 * Lists visit records page by page inside SeeDoctorRecordActivity, whose header title and right
 * button this fragment sets up. requestData sends pullType and index. The SeeDoctorRecordModel
 * handler then replaces the rows on a pull-down or appends them on a pull-up, keeping a running
 * total. onViewCreated, onResume and onActivityResult each issue a request. The last two first
 * reset to the first page, so returning from another screen reloads the list from the start.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.SeeDoctorRecordActivity;
import com.velreNex.adapter.SeeDoctorRecordAdapter;
import com.velreNex.mode.SeeDoctorRecordModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.SeeDoctorRecordRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class SeeDoctorRecordFragment extends Fragment {

	private PullToRefreshListView listView;
	SeeDoctorRecordAdapter adapter;
	private LoadingView loadingView;
	Context context;
	String pullType = "down";
	int index = 0;
	boolean loading = false;
	private Request request;
	private HeaderView header;
	/**
	 * Last event received, kept as a whole.
	 */
	SeeDoctorRecordModel model;
	/**
	 * Set to the event's count on refresh and increased by it on load-more, e.g. 10 then 4 gives
	 * 14.
	 */
	int total;

	public SeeDoctorRecordFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		adapter = new SeeDoctorRecordAdapter(context);
	}

	@Override
	public void onAttach(Activity act) {
		this.context = act;
		super.onAttach(act);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_seedoctor_record, container, false);
		loadingView = (LoadingView) v.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) v.findViewById(R.id.articles_lv);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		((SeeDoctorRecordActivity) getActivity()).getHeaderView().setTitle("就诊记录");
		return v;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result resets to the first page and reloads, whatever the request or result code.
		pullType = "down";
		index = 0;
		requestData();
	}

	public void onEventMainThread(final SeeDoctorRecordModel cm) {
		model = cm;
		loadingView.setVisibility(View.GONE);
		loading = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.onRefreshComplete();
		// The failure message is shown, but the code below still reads cm.data.
		if (!cm.isSuccess) {
			DialogUtils.showMessageRes(context, R.string.loading_more_error);
		}
		if (pullType.equals("down")) {
			// 刷新成功
			if (cm.isSuccess) {
				// A count of 0 shows a hint to add records from the top-right button. Any count
				// below 10 limits pulling to refresh only.
				if (cm.data.count == 0) {
					Toast.makeText(context, "您还没有添加任何数据,点击右上角添加,去添加吧", Toast.LENGTH_SHORT).show();
				}
				// 小于10条
				if (cm.data.count < 10) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
			adapter.setItems(cm.data.records);
			total = cm.data.count;
		} else {
			// 加载更多
			if (cm.data.records == null || cm.data.records.size() <= 0) {
				// 全部加载完
				if (!noMoreShown) {
					DialogUtils.showMessageRes(context, R.string.loading_no_more);
					noMoreShown = true;
				}
				// Returning here skips the redraw, so the rows already shown stay as they are.
				return;
			}
			// 加载成功
			adapter.addAll(cm.data.records);
			total += cm.data.count;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the first page each time the fragment resumes.
		pullType = "down";
		index = 0;
		requestData();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((SeeDoctorRecordActivity) getActivity()).getHeaderView().getRightBtnTv()
				.setOnClickListener(new AddSeeDoctorRecordClickListener(this));
		listView.setOnRefreshListener(new SeeDoctorRecordRefreshListener(this));
		requestData();
	}

	boolean noMoreShown = true;

	public void requestData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pullType", pullType);
		map.put("index", index);
		// Only the newest request is kept in the field, so onDestroy cancels that one.
		request = new SeeDoctorRecordRequestProvider(context).createRequest(map);
		request.execute();
	}
}
