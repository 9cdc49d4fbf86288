/*
 * Shows 30 days of steps, heat and heart rate as three line charts, plus a sport history list, for
 * the period ending today. onCreate precomputes the day labels and their months. When online,
 * onCreateView builds the charts empty and fires two requests whose replies come back as EventBus
 * events. Each reply sets its slot in loadFlags and successFlags, and showState changes the
 * visible layout only once both slots are answered. Pull-to-refresh and the retry text are handled
 * by separate listener objects that are given this fragment.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.R;
import com.velreNex.adapter.SportHistoryAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.service.HealthRecord;
import com.velreNex.mode.HealthRecordModel;
import com.velreNex.mode.SportHistoryRecordModel;
import com.velreNex.request.SportHistoryRequest;
import com.velreNex.request.provider.HealthRecordProvider;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.view.HealthMonthRecordMMRCLineChart;
import com.velreNex.view.HealthWeekRecordMMRCLineChart;
import com.velreNex.widget.LinearLayoutForListView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 健康档案·月: steps, heat and heart rate of the last 30 days as line charts, plus the sport
 * history. Shares the week page's layout; requests are tagged 3 to keep them apart from the week's 2.
 */
public class CopdHealthMonthFragment extends Fragment {

	private static final int DAYS = 30;
	/**
	 * Replies carrying any other type belong to another page, and both event handlers ignore them.
	 */
	private static final int REQUEST_TYPE = 3;

	Context context;
	PullToRefreshScrollView refreshScrollView;
	RelativeLayout loadFailLayout;
	LinearLayout dataLayout;
	/** Index 0: health records answered, index 1: sport history answered. */
	boolean[] loadFlags = new boolean[2];
	/**
	 * Whether each reply succeeded; read only once both loadFlags are set.
	 */
	private boolean[] successFlags = new boolean[2];

	/**
	 * Today's date as yyyy-MM-dd, sent as the records' start date and, together with the day
	 * count, to the sport request.
	 */
	private String endDate;
	private String[] dayLabels = new String[DAYS];
	private int[] months = new int[DAYS];
	private HealthMonthRecordMMRCLineChart stepChart, heatChart, heartRateChart;
	private LinearLayoutForListView sportHistoryList;
	private SportHistoryAdapter sportHistoryAdapter;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		endDate = dateFormat.format(calendar.getTime());
		// Labels run from the oldest day on the left to today on the right.
		for (int i = DAYS - 1; i >= 0; i--) {
			// Example: on 3 March in a year when February has 28 days, index 29 is "3日", index 26
			// is "28日" and index 0 is "2日".
			dayLabels[i] = calendar.get(Calendar.DAY_OF_MONTH) + "日";
			// Calendar months are zero-based, hence the +1; the charts receive the month for each
			// column.
			months[i] = calendar.get(Calendar.MONTH) + 1;
			calendar.add(Calendar.DATE, -1);
		}
		sportHistoryAdapter = new SportHistoryAdapter(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The week page's layout is reused, so its view ids and the week chart class serve the
		// month data.
		View root = inflater.inflate(R.layout.frg_copd_health_week, container, false);
		refreshScrollView = (PullToRefreshScrollView) root.findViewById(R.id.pull_scroll_view);
		dataLayout = (LinearLayout) root.findViewById(R.id.ll_data);
		loadFailLayout = (RelativeLayout) root.findViewById(R.id.layout_load_fail);
		sportHistoryList = (LinearLayoutForListView) root.findViewById(R.id.sportHistoryListView);
		((TextView) root.findViewById(R.id.tv_data)).setText(dayLabels[0] + "～" + dayLabels[DAYS - 1]);

		// Each chart starts with empty values and a max of 0, so its axis reads 4 down to 0 until
		// data arrives.
		stepChart = addChart(root, R.id.ll_health_week_record_peak, R.string.step_num);
		heatChart = addChart(root, R.id.ll_health_week_record_breathDiffcult, R.string.heatQuality);
		heartRateChart = addChart(root, R.id.ll_health_week_record_heartRate, R.string.heartRate);

		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScrollView.setOnRefreshListener(new CopdHealthMonthRefreshListener(this));
		root.findViewById(R.id.tv_click_again).setOnClickListener(new CopdHealthMonthRetryListener(this));
		loadFailLayout.setVisibility(View.GONE);
		// When offline, no request is sent; the data layout is hidden and a runnable is posted to
		// run after this method returns.
		if (ConnectionDetector.isConnected(context)) {
			// Both slots are cleared before the requests go out, so only replies to this round can
			// complete it.
			resetLoadFlags();
			requestHealthRecords();
			requestSportHistory();
		} else {
			dataLayout.setVisibility(View.GONE);
			new Handler().post(new CopdHealthMonthLoadFailRunnable(this));
		}
		return root;
	}

	private HealthMonthRecordMMRCLineChart addChart(View root, int containerId, int labelRes) {
		// Created as the week chart and returned as the month type, which the week class must be
		// assignable to.
		HealthWeekRecordMMRCLineChart chart = new HealthWeekRecordMMRCLineChart(getActivity());
		chart.setTextSize((int) getResources().getDimension(R.dimen.base10dp));
		chart.setLable_morning(getString(labelRes) + "：");
		chart.setDate_week(dayLabels);
		chart.setMonths(months);
		setData(chart, new String[DAYS], 0);
		LinearLayout container = (LinearLayout) root.findViewById(containerId);
		container.addView(chart, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(R.dimen.base275dp)));
		return chart;
	}

	void resetLoadFlags() {
		loadFlags[0] = loadFlags[1] = false;
		successFlags[0] = successFlags[1] = false;
	}

	void requestHealthRecords() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("startDate", endDate);
		params.put("healthrecordtype", 1);
		params.put("usercode", UserSession.getUserId());
		new HealthRecordProvider(context, REQUEST_TYPE).createRequest(params).execute();
	}

	void requestSportHistory() {
		new SportHistoryRequest(context, endDate, DAYS, REQUEST_TYPE).execute();
	}

	public void onEventMainThread(HealthRecordModel model) {
		if (model.type != REQUEST_TYPE) {
			return;
		}
		loadFlags[0] = true;
		// A failed reply leaves the charts as they were but still counts as answered.
		successFlags[0] = model.isSuccess && model.code == 0;
		if (successFlags[0]) {
			fillCharts(model.askAnswers);
		}
		showState();
	}

	public void onEventMainThread(SportHistoryRecordModel model) {
		if (model.requestType != REQUEST_TYPE) {
			return;
		}
		loadFlags[1] = true;
		successFlags[1] = model.isSuccess && model.code == 0;
		if (successFlags[1]) {
			sportHistoryList.removeAllViews();
			sportHistoryAdapter.setItems(model.sportHistoryRecords);
			sportHistoryList.setAdapter(sportHistoryAdapter);
		}
		showState();
	}

	/** Switches between data and failure views once both requests have answered. */
	private void showState() {
		if (!loadFlags[0] || !loadFlags[1]) {
			return;
		}
		boolean ok = successFlags[0] && successFlags[1];
		// Ends the pull refresh with the combined result, whichever way it went.
		refreshScrollView.onRefreshComplete(ok);
		if (ok) {
			loadFailLayout.setVisibility(View.GONE);
			dataLayout.setVisibility(View.VISIBLE);
		} else {
			dataLayout.setVisibility(View.GONE);
			// The runnable is posted, so it runs after the current visibility change has been
			// handled.
			new Handler().post(new CopdHealthMonthLoadFailSizeRunnable(this));
		}
	}

	/** Records come newest first; record i goes to column DAYS-1-i, older columns stay empty. */
	private void fillCharts(List<HealthRecord> records) {
		String[] steps = new String[DAYS], heat = new String[DAYS], heartRate = new String[DAYS];
		int maxSteps = 0, maxHeat = 0;
		// Example: with 3 records, record 0 fills column 29 (today), record 2 fills column 27, and
		// columns 0 to 26 stay null; any records past the 30th are ignored.
		for (int i = 0; i < records.size() && i < DAYS; i++) {
			HealthRecord record = records.get(i);
			steps[DAYS - 1 - i] = "" + record.getSportsteps();
			heat[DAYS - 1 - i] = "" + record.getSportheat();
			// Heart rate arrives as a string, and its axis is fixed at 200 instead of being scaled
			// to the data.
			heartRate[DAYS - 1 - i] = record.getHeartrate();
			maxSteps = Math.max(maxSteps, record.getSportsteps());
			maxHeat = Math.max(maxHeat, record.getSportheat());
		}
		setData(stepChart, steps, maxSteps);
		setData(heatChart, heat, maxHeat);
		setData(heartRateChart, heartRate, 200);
	}

	/** Five axis labels from top (max rounded up to a multiple of 4) to 0. */
	private void setData(HealthMonthRecordMMRCLineChart chart, String[] values, int max) {
		// Example: max 13 gives top 16 and labels 16, 12, 8, 4, 0; max 0 is raised to 4, giving 4,
		// 3, 2, 1, 0. Because top is a multiple of 4, the steps divide evenly.
		int top = Math.max(4, (max + 3) / 4 * 4);
		String[] axis = new String[5];
		for (int i = 0; i < axis.length; i++) {
			axis[i] = String.valueOf(top - top / 4 * i);
		}
		chart.setData(axis);
		chart.setBaseCount(0);
		chart.setTotalCount(top);
		chart.setMmrcDatas(values);
		chart.invalidate();
	}

	@Override
	public void onDestroy() {
		// Matches the register in onCreate, so events stop reaching a destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
