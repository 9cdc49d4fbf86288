/*
 * Lists the health log entries of one type in a pull-to-refresh list. The type comes from the
 * "type" argument. Type "12" loads through HealthLogPageRequest, and every other type loads
 * through CopdHealthLogRequest. For type "0", the first reply also triggers a by-date history
 * request, and mergeHistory combines the local and history replies into one sorted list. Replies
 * are handled as CopdHealthLogModel events, and an AppraiseSportModel success reloads from index
 * 0. The refresh and retry listeners and the comparator are built with this fragment. Event
 * registration follows the view: it starts in onCreateView and ends in onDestroyView, which also
 * cancels the requests.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.HealthLogAdapter;
import com.velreNex.mode.AppraiseSportModel;
import com.velreNex.mode.CopdHealthLogModel;
import com.velreNex.mode.SportRecord;
import com.velreNex.request.CopdHealthLogRequest;
import com.velreNex.request.HealthLogByDateRequest;
import com.velreNex.request.HealthLogPageRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;
import com.velreNex.widget.calendar.CalendarUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CopdHealthLogDetailFragment extends Fragment {
	/**
	 * Set in onAttach, which runs before onCreate, so the adapter built in onCreate receives a
	 * non-null context.
	 */
	Context context;
	PullToRefreshListView listView;
	RelativeLayout loadFailLayout;
	private TextView clickAgainView;
	/**
	 * Taken once in onCreate and used only for the first history request.
	 */
	String currentDate;
	private ProgressDialog progressDialog;
	HealthLogAdapter adapter;
	private String type;
	/**
	 * localLogModel holds the latest reply with isHis 0, and historyLogModel holds the latest
	 * other reply. A merge needs localLogModel to be set first.
	 */
	private CopdHealthLogModel localLogModel, historyLogModel;

	private CopdHealthLogRequest logRequest;
	private HealthLogByDateRequest historyRequest;
	private HealthLogPageRequest pageRequest;
	/**
	 * Starts false and flips to true after the first load, so a recreated view does not load
	 * again.
	 */
	private boolean loaded;
	private List<CopdHealthLogModel.HealthLog> mergedLogs;

	/**
	 * "down" replaces the adapter items and "up" appends to them.
	 */
	String loadDirection = "down";
	/**
	 * Sent as "index" by loadLogs, or as "start" by loadPageLogs.
	 */
	int startIndex = 0;
	boolean refreshing = false;
	/**
	 * While true, the next type-"0" reply also requests history. The AppraiseSportModel handler
	 * sets it back to true.
	 */
	boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		currentDate = AppUtils.getCurrentDate();
		// Requires the fragment to be created with an arguments bundle, because bundle is used
		// without a null check.
		type = bundle.getString("type", "");
		adapter = new HealthLogAdapter(context, type);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		progressDialog = ProgressDialog.create(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with the unregister in onDestroyView, so only a fragment with a live view handles
		// replies.
		EventBus.getDefault().register(this);
		View view = inflater.inflate(R.layout.frg_health_log_detail, null);
		loadFailLayout = (RelativeLayout) view.findViewById(R.id.layout_load_fail);
		clickAgainView = (TextView) view.findViewById(R.id.tv_click_again);
		listView = (PullToRefreshListView) view.findViewById(R.id.copd_log_list_lv);
		// Only pull-from-start is allowed until the first reply switches the list to BOTH.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		return view;
	}

	public void onEventMainThread(AppraiseSportModel model) {
		if (model.isSuccess) {
			// Restarts from the first page and re-arms the history fetch for type "0".
			startIndex = 0;
			firstLoad = true;
			loadLogs();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setOnRefreshListener(new CopdHealthLogRefreshListener(this));
		clickAgainView.setOnClickListener(new CopdHealthLogRetryListener(this));
		if (!loaded) {
			startIndex = 0;
			loadLogs();
			// The dialog is dismissed in the CopdHealthLogModel handler.
			progressDialog.show();
			loaded = !loaded;
		}
	}

	public void loadLogs() {
		if(CalendarUtils.isEqual("12", type)) {
			loadPageLogs();
		} else {
			HashMap<String, Object> params = new HashMap<>();
			params.put("type", type);
			params.put("index", startIndex);
			// Requests non-history entries; mergeHistory treats isHis 0 as this local list.
			params.put("ishis", 0);
			logRequest = new CopdHealthLogRequest(context, params);
			logRequest.execute();
		}
	}

	private void loadPageLogs() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("start", startIndex);
		params.put("ishis", 1);
		params.put("type", type);
		pageRequest = new HealthLogPageRequest(context, params);
		pageRequest.execute();
	}

	private void loadLogsByDate(String date) {
		HashMap<String, Object> params = new HashMap<>();
		// Key spelled as it is sent to the request.
		params.put("srartdate", date);
		params.put("ishis", 1);
		params.put("type", type);
		historyRequest = new HealthLogByDateRequest(context, params);
		historyRequest.execute();
	}

	public void onEventMainThread(CopdHealthLogModel model) {
		// Both pages are alive in the pager: each takes only the replies to its own requests.
		if (!type.equals(model.type)) {
			return;
		}
		// BOTH is the default for every reply, and it is narrowed back below when fewer than 10
		// entries arrive.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		progressDialog.dismiss();
		refreshing = false;
		listView.onRefreshComplete();
		if (!model.isSuccess) {
			loadFailLayout.setVisibility(View.VISIBLE);
		} else {
			loadFailLayout.setVisibility(View.GONE);
			// For type "0", both the local reply and the history reply go through mergeHistory,
			// which sets the adapter items itself.
			if (CalendarUtils.isEqual("0", type)) {
				if (firstLoad) {
					loadLogsByDate(currentDate);
					firstLoad = false;
				}
				mergeHistory(model);
			} else if (loadDirection.equals("down")) {
				if (model.list.size() == 0) {
					DialogUtils.showMessageRes(context, R.string.loading_no_data);
				}
				// Fewer than 10 entries is taken as the last page, so pulling from the end is
				// turned off.
				if (model.list.size() < 10) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				adapter.setItems(model.list);
			} else {
				// An empty "up" page shows a message and returns before notifyDataSetChanged.
				if (null != model.list && model.list.size() > 0) {
					adapter.addAll(model.list);
				} else {
					DialogUtils.showMessageRes(context, R.string.loading_no_more);
					return;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void mergeHistory(CopdHealthLogModel model) {
		// A local reply is only stored and changes nothing on screen; the list is rebuilt only
		// when a history reply arrives.
		if (model.isHis == 0) {
			localLogModel = model;
		} else {
			historyLogModel = model;
			if (null == localLogModel.list) {
				return;
			}
			mergedLogs = new ArrayList<>();
			// For each history entry, if its date string equals any local date, history's
			// sportRecords are copied onto the matching local entries; otherwise the history entry
			// itself is added. All local entries are added too, and contains stops repeats. For
			// example, local A,B and history A,C give A (with history's records), B and C.
			for (int i = 0; i < historyLogModel.list.size(); i++) {
				String date = historyLogModel.list.get(i).date;
				boolean sameDateFlag = false;
				for (int j = 0; j < localLogModel.list.size(); j++) {
					if (date.equals(localLogModel.list.get(j).date)) {
						sameDateFlag = true;
					}
				}
				if (sameDateFlag) {
					for (int j = 0; j < localLogModel.list.size(); j++) {
						// Matching here compares parsed dates, while the gate above compares the
						// date strings exactly.
						if (isSameDate(date, localLogModel.list.get(j).date)) {
							List<SportRecord> soprtList = historyLogModel.list.get(i).sportRecords;
							// Assigns the same list object, so the local entry and the history
							// entry share one records list.
							localLogModel.list.get(j).sportRecords = soprtList;
							if (!mergedLogs.contains(localLogModel.list.get(j))) {
								mergedLogs.add(localLogModel.list.get(j));
							}
						} else {
							if (!mergedLogs.contains(localLogModel.list.get(j))) {
								mergedLogs.add(localLogModel.list.get(j));
							}
						}
					}
				} else {
					// An unmatched history entry is added even when the local list is empty.
					if (!mergedLogs.contains(historyLogModel.list.get(i))) {
						mergedLogs.add(historyLogModel.list.get(i));
					}
					for (int j = 0; j < localLogModel.list.size(); j++) {
						if (!mergedLogs.contains(localLogModel.list.get(j))) {
							mergedLogs.add(localLogModel.list.get(j));
						}
					}
				}
			}
			// The order comes from HealthLogDateComparator.
			Collections.sort(mergedLogs, comparator);
			// Mirrors the handler's down/up logic. If loadDirection is neither value, the adapter
			// is left unchanged.
			if (loadDirection == "down") {
				if (mergedLogs.size() == 0) {
					DialogUtils.showMessageRes(context, R.string.loading_no_data);
				}
				if (mergedLogs.size() < 10) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				adapter.setItems(mergedLogs);
			} else if (loadDirection == "up") {
				if (null != mergedLogs && mergedLogs.size() > 0) {
					adapter.addAll(mergedLogs);
				} else {
					DialogUtils.showMessageRes(context, R.string.loading_no_more);
					return;
				}
			}
		}
	}

	private Comparator<CopdHealthLogModel.HealthLog> comparator = new HealthLogDateComparator(this);

	private boolean isSameDate(String date1, String date2) {
		boolean flag = false;
		try {
			// Both dates use AppUtils.dateFormat. A parse failure counts as not the same date.
			Date time1 = AppUtils.dateFormat.parse(date1);
			Date time2 = AppUtils.dateFormat.parse(date2);
			// Date.equals compares milliseconds, so the parsed instants must be identical.
			if (time1.equals(time2)) {
				flag = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// Each of the three requests is cancelled if it was ever created, whichever type this page
		// uses.
		if (logRequest != null) {
			logRequest.cancel();
		}
		if (historyRequest != null) {
			historyRequest.cancel();
		}
		if (pageRequest != null) {
			pageRequest.cancel();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
