/*
 * Shows a paged list of medication items with pull-to-refresh, and keeps each item's collected
 * flag and collect count in step with EventBus events. requestData sends the current pullType and
 * index. The RightMedicineModel handler then either replaces the rows (down) or appends them (up),
 * and copies the adapter's list into medicines. The collect handlers search either medicines or
 * the adapter's items for the matching id and redraw the list.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.RightMedicnieAdapter;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.mode.CollectModel;
import com.velreNex.mode.DelInformationCollectModel;
import com.velreNex.mode.InformationCollectModel;
import com.velreNex.mode.RightMedicineModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MedicineListRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 正确用药
 */
public class RightMedicationFragment extends Fragment {
	/**
	 * Set in onAttach, which runs before onCreate, so the adapter built in onCreate gets the
	 * activity.
	 */
	private Context context;
	private PullToRefreshListView listView;
	private LoadingView loadingView;
	private Request request;
	String pullType = "down";
	int index = 0;
	boolean loading = false;
	/**
	 * Null until the first list event arrives; the CollectModel handler ignores events until then.
	 */
	private List<RightMedicine> medicines;
	private static RightMedicationFragment sInstance;

	/**
	 * Creates one shared instance on first call and returns that instance on every later call.
	 */
	public static RightMedicationFragment getInstance() {
		if (sInstance == null)
			sInstance = new RightMedicationFragment();
		return sInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the handlers receive events for the
		// whole fragment lifetime.
		EventBus.getDefault().register(this);
		adapter = new RightMedicnieAdapter(context);
	}

	@Override
	public void onAttach(Activity act) {
		this.context = act;
		super.onAttach(act);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_right_medication, container, false);
		loadingView = (LoadingView) v.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) v.findViewById(R.id.articles_lv);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		return v;
	}

	/**
	 * 收藏确认
	 * 
	 * @param cm
	 */
	public void onEventMainThread(CollectModel cm) {
		// toDelete 1 marks items collected and 0 marks them not collected. Any other value changes
		// nothing but still redraws. Every item with the id is updated, not just the first.
		if (cm.type.equals("RightMedication") && medicines != null) {
			long des = cm.cmsid;
			if (cm.toDelete == 1) {
				for (int i = 0; i < medicines.size(); i++) {
					if (des == medicines.get(i).getUseMedecineId()) {
						medicines.get(i).setIsCollection(true);
					}
				}
			} else if (cm.toDelete == 0) {
				for (int i = 0; i < medicines.size(); i++) {
					if (des == medicines.get(i).getUseMedecineId()) {
						medicines.get(i).setIsCollection(false);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取正确用药列表
	 * 
	 * @param cm
	 */
	public void onEventMainThread(RightMedicineModel cm) {
		loadingView.setVisibility(View.GONE);
		loading = false;
		// Both pull directions are on by default. A refresh that returns fewer than 10 items, e.g.
		// 7, drops back to pull-from-start only, so no load-more is offered.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.onRefreshComplete();
		if (pullType.equals("down")) {
			if (cm.rightMedicine.size() < 10) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			adapter.setItems(cm.rightMedicine);
		} else {
			// An empty load-more page shows the no-more message and returns before the list is
			// redrawn.
			if (cm.rightMedicine == null || cm.rightMedicine.size() <= 0) {
				DialogUtils.showMessageRes(context, R.string.loading_no_more);
				return;
			}
			adapter.addAll(cm.rightMedicine);
		}
		// medicines holds every item in the adapter, so the CollectModel handler searches all pages.
		medicines = adapter.getItems();
		adapter.notifyDataSetChanged();
		// The error message comes after any rows carried by the event have been applied.
		if (!cm.isSuccess) {
			DialogUtils.showMessageRes(context, R.string.loading_more_error);
		}
	}

	public void onEventMainThread(InformationCollectModel cm) {

		// The shown count is the event's count plus one, e.g. 5 becomes 6. The loop stops at the
		// first item with the id.
		if (cm.isSuccess && cm.inttype == 1) {
			final long id = cm.mainArticle.getUseMedecineId();
			for (int i = 0; i < adapter.getItems().size(); i++) {
				RightMedicine m = adapter.getItem(i);
				if (m.getUseMedecineId() == id) {
					m.setIsCollection(cm.mainArticle.isCollection());
					m.setCollectAmout(cm.mainArticle.getCollectAmout() + 1);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	public void onEventMainThread(DelInformationCollectModel cm) {
		if (cm.isSuccess && cm.inttype == 1) {
			final long id = cm.mainArticle.getUseMedecineId();
			for (int i = 0; i < adapter.getItems().size(); i++) {
				RightMedicine m = adapter.getItem(i);
				if (m.getUseMedecineId() == id) {
					m.setIsCollection(cm.mainArticle.isCollection());
					// Same as the collect handler, but the count is the event's count minus one,
					// e.g. 5 becomes 4.
					m.setCollectAmout(cm.mainArticle.getCollectAmout() - 1);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	RightMedicnieAdapter adapter;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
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
		listView.setOnRefreshListener(new RightMedicationRefreshListener(this));
		// Runs after onCreateView, so listView exists here; the first page is requested as soon as
		// the view is ready.
		requestData();
	}

	private void initData() {
	
	}

	// 刷新
	public void requestData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pullType", pullType);
		map.put("index", index);
		map.put("type", "1");
		// The request is kept in the field so onDestroy can cancel the last one sent.
		request = new MedicineListRequestProvider(context, 1).createRequest(map);
		request.execute();
	}

}
