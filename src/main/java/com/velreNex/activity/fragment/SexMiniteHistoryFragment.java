/*
 * Searches six-minute test records between a start and an end date and lists them. The date fields
 * start at seven days ago and today; tapping either one opens a date picker. The search button
 * checks both dates, shows the loading view, resets to the first page and calls loadData, which
 * sends a MiniteHistoryRequest. The SixMiniteModel handler replaces or appends rows by pullType,
 * then switches between the list and the no-data text depending on whether the adapter holds any
 * rows.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.SixDetectionAdapter;
import com.velreNex.mode.SixMiniteModel;
import com.velreNex.request.MiniteHistoryRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * 六分钟检测历史记录
 */
public class SexMiniteHistoryFragment extends Fragment implements View.OnClickListener {
	private Context context;
	private Button searchButton;
	SixDetectionAdapter adapter;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView noDataView;
	private PullToRefreshListView listView;
	private LoadingView loadingView;
	private MiniteHistoryRequest request;

	String startTime;
	String endTime;
	String pullType = "down";
	int index = 0;
	boolean loading = false;
	/**
	 * Same yyyy-MM-dd pattern as the dates written into the text views.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		adapter = new SixDetectionAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frg_sex_minite_history, container, false);
		searchButton = (Button) view.findViewById(R.id.search_btn);
		startTimeView = (TextView) view.findViewById(R.id.starttime_tv);
		endTimeView = (TextView) view.findViewById(R.id.endtime_tv);
		noDataView = (TextView) view.findViewById(R.id.nodata_tv);
		// Until a search returns rows, pulling is disabled and the no-data text is shown.
		noDataView.setVisibility(View.VISIBLE);
		listView = (PullToRefreshListView) view.findViewById(R.id.detection_history_lv);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setAdapter(adapter);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		loadingView.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		searchButton.setOnClickListener(this);
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
		// 7 * 24 * 3600 * 1000 is 604,800,000 ms, which fits in an int, so the start date is
		// exactly seven days before now.
		String date = spf.format(new Date(System.currentTimeMillis() - 7 * 24 * 3600 * 1000));
		startTimeView.setText(date);
		date = spf.format(new Date(System.currentTimeMillis()));
		endTimeView.setText(date);
		listView.setOnRefreshListener(new SexMiniteHistoryRefreshListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			search();
			break;
		case R.id.starttime_tv:
			pickDate(startTimeView);
			break;
		case R.id.endtime_tv:
			pickDate(endTimeView);
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (request != null) {
			request.release();
		}
		super.onDestroy();
	}

	public void onEventMainThread(SixMiniteModel sm) {
		loading = false;
		loadingView.setVisibility(View.GONE);
		listView.onRefreshComplete();
		if (pullType.equals("down")) {
			adapter.setItems(sm.sixDetections);
		} else {
			// On load-more, an empty page adds nothing.
			if (sm.sixDetections.size() > 0)
				adapter.addAll(sm.sixDetections);
		}

		// The check uses the adapter's total count, so an empty load-more after earlier rows keeps
		// the list and both pull directions.
		if (adapter.getCount() <= 0) {
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			noDataView.setVisibility(View.VISIBLE);
		} else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			noDataView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();

	}

	public void pickDate(final TextView textView) {
		// Reads the Calendar stored in the view's tag; the callback gets the same TextView so it
		// can write the picked date back.
		final Calendar time = (Calendar) textView.getTag();
		DialogUtils.showDatePicker(context, time, new SexMiniteDatePickCallback(this, textView));
	}

	private void search() {
		startTime = startTimeView.getText().toString();
		endTime = endTimeView.getText().toString();
		// Both dates are read from the text views, and an empty one stops the search with a
		// prompt.
		if (AppUtils.StringUtil.isEmpty(startTime) || AppUtils.StringUtil.isEmpty(endTime)) {
			DialogUtils.showMessage(context, "请选择时间");
			return;
		}
		loadingView.setVisibility(View.VISIBLE);
		index = 0;
		pullType = "down";
		loadData(startTime, endTime);
	}

	/**
	 * 获取指定日期段的记录
	 */
	final void loadData(String startTime, String endTime) {
		// Empty dates end any refresh in progress without sending a request, so the pull indicator
		// doesn't stay spinning.
		if (AppUtils.StringUtil.isEmpty(startTime) || AppUtils.StringUtil.isEmpty(endTime)) {
			listView.onRefreshComplete();
			return;
		}
		// Kept in the field so onDestroy can release it.
		request = new MiniteHistoryRequest(context, index, pullType, startTime, endTime);
		request.execute();

	}

}
