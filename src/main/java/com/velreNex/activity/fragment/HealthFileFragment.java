/*
 * Lists health file records in a pull-to-refresh list, loading them page by page. onViewCreated
 * asks for page 0 through HealthFileRequest. The answer arrives as a HealthFileModel over EventBus
 * in onEventMainThread, which replaces or appends the adapter's items depending on loadMode. It
 * also switches the list between refresh-only and refresh-plus-load-more. The EventBus
 * registration and the running request follow the view's lifetime: they start in onCreateView and
 * end in onDestroyView.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.HealthFileAdapter;
import com.velreNex.mode.HealthFileModel;
import com.velreNex.request.HealthFileRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;
import com.velreNex.widget.ProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthFileFragment extends Fragment {
	private Context context;
	HealthFileAdapter adapter;
	private View rootView;
	private PullToRefreshListView listView;
	private int requestType;
	private List<HealthFileModel.HealthFileData.HealthFileItem> records;
	private HealthFileRequest requestTask;
	private HealthFileModel model;
	private LoadingView loadingView;
	private ProgressDialog progressDialog;
	String loadMode = "down";
	int pageIndex = 0;
	private HealthFileModel.HealthFileData.HealthFileItem lastRecord;
	boolean loading = false;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestType = 0;
		records = new ArrayList<>();
		adapter = new HealthFileAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		progressDialog = ProgressDialog.create(this.context);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		// The inflated root is kept across view re-creations; a kept root still attached to an old
		// parent is detached first, since Android refuses to add a view that already has a parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frg_health_log, container, false);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.log_list_lv);
			loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		// A tab opened again runs onCreate again, which makes a new adapter: the kept view shows it.
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setOnRefreshListener(new HealthFileRefreshListener(this));
		// Each newly created view starts again from the first page.
		pageIndex = 0;
		loadPage();
		progressDialog.show();
	}

	public void onEventMainThread(HealthFileModel healthFileModel) {
		model = healthFileModel;
		// Pull-up loading is enabled as soon as any reply arrives; it is narrowed back below when
		// a first page is short.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		progressDialog.dismiss();

		loading = false;
		listView.onRefreshComplete();
		if (!model.isSuccess) {
			DialogUtils.showMessageRes(context, R.string.loading_more_error);
			progressDialog.dismiss();
			return;
		}

		if (loadMode.equals("down")) {
			if (model.isSuccess) {
				if (model.data.items.size() == 0) {
					 Toast.makeText(context,"您还没有添加任何数据",Toast.LENGTH_SHORT).show();
				}

				// A first page of fewer than 10 items is taken as the last one, so for example 7
				// items leave only pull-down refresh.
				if (model.data.items.size() < 10) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//判断每一页数据是不是小于10条，如果是就不让继续翻页 
				}
			}
			
			adapter.setItems(model.data.items);

		} else {
			if (model.data.items == null || model.data.items.size() <= 0) {
				DialogUtils.showMessageRes(context, R.string.loading_no_more);
				return;
			}
			adapter.addAll(model.data.items);
		}

		adapter.notifyDataSetChanged();
	}

	public void loadPage() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", requestType);
		params.put("index", pageIndex);
		requestTask = new HealthFileRequest(context, params);
		requestTask.send();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the register in onCreateView, so a reply arriving after the view is destroyed no
		// longer reaches onEventMainThread; stopping the request ends the page load still in
		// flight.
		EventBus.getDefault().unregister(this);
		if (requestTask != null) {
			requestTask.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
