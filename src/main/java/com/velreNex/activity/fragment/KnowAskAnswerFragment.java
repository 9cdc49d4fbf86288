/*
 * Shows a pull-to-refresh list of question-and-answer items that are loaded page by page through a
 * request provider, and keeps each item's collected state in step with collect events posted on
 * the EventBus. onViewCreated connects the list to the adapter and calls loadData, which sends
 * pullType and index. The result comes back as a KnowAnskAnswerModel on the main thread, where a
 * "down" pull replaces the adapter's items and any other pull appends to them. The fragment
 * registers with the EventBus in onCreate, and in onDestroy it unregisters, releases the shared
 * instance and cancels the pending request.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applibs.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.KonwAskAnswerAdapter;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.mode.CollectModel;
import com.velreNex.mode.DelInformationCollectModel;
import com.velreNex.mode.InformationCollectModel;
import com.velreNex.mode.KnowAnskAnswerModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MedicineListRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class KnowAskAnswerFragment extends Fragment{

	private Context context;
	private static KnowAskAnswerFragment instance;
	
	KonwAskAnswerAdapter adapter;
	String pullType = "down";
	int index = 0;
	boolean loading = false;
	
	private PullToRefreshListView listView;
	private LoadingView loadingView;
	
	private List<RightMedicine> medicines;
	
	private Request request;
	
	/**
	 * Until that instance is destroyed, every later call returns the same shared instance, so its
	 * fields (page index, pull type, adapter) carry over between uses.
	 */
	public static KnowAskAnswerFragment getInstance() {
		if (instance == null) {
			instance = new KnowAskAnswerFragment();
		}
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		
		// onAttach runs before onCreate, so context already holds the activity when the adapter is
		// built.
		adapter = new KonwAskAnswerAdapter(context);
	}
	

	@Override
	public void onAttach(Activity activity) {
	    this.context = activity;
		super.onAttach(activity);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_right_medication, container, false);
	}
	
	/**
	 * Clears the loading state and re-enables both pull directions before the page is checked. For
	 * example, a "down" result of 7 items sets the mode back to PULL_FROM_START, so pulling up is
	 * offered only after a full page of 10 or more. The error message is shown after the list is
	 * updated, so a failed result still refreshes the list with whatever items it carried.
	 */
	public void onEventMainThread(KnowAnskAnswerModel  model) {
		loadingView.setVisibility(View.GONE);
		loading = false;
		listView.setMode(Mode.BOTH);
		listView.onRefreshComplete();
		if(pullType.equals("down") ){
			if(model.rightMedicine.size() < 10 ) {
				listView.setMode(Mode.PULL_FROM_START);
			}
			adapter.setItems(model.rightMedicine);
		}else{
			// An empty pull-up result returns early.
			if(model.rightMedicine == null || model.rightMedicine.size() <= 0) {
				DialogUtils.showMessageRes(context, R.string.loading_no_more);
				return;
			}
			adapter.addAll(model.rightMedicine);
		}
		// medicines holds every item in the adapter, not only the most recently received page.
		medicines = adapter.getItems();
		adapter.notifyDataSetChanged();
		
		if(!model.isSuccess) {
			DialogUtils.showMessageRes(context, R.string.loading_more_error);
		}
	}
	
	/**
	 * Every page in medicines is searched. toDelete 1 marks an item as collected and 0
	 * clears the mark. Any other value changes nothing but still refreshes the list.
	 */
	public void onEventMainThread(CollectModel model){
		if(model.type.equals("KnowAskAnswer")) {
			long cmsid = model.cmsid;
			if (model.toDelete == 1) {
				for (int i = 0; i < medicines.size(); i++) {
					if(cmsid == medicines.get(i).getUseMedecineId()) {
						medicines.get(i).setIsCollection(true);
					}
				}
			} else if (model.toDelete == 0) {
				for (int i = 0; i < medicines.size(); i++) {
					if(cmsid == medicines.get(i).getUseMedecineId()) {
						medicines.get(i).setIsCollection(false);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Handles only successful events with inttype 3. It updates the first item whose id matches,
	 * and the break stops it from touching later duplicates. The count is the event's own count
	 * plus one, not the item's count, so an event carrying 4 shows 5.
	 */
	public void onEventMainThread(InformationCollectModel model) {
		if(model.isSuccess && model.inttype == 3) {
			long useMedecineId = model.knowAskAnswer.getUseMedecineId();
			for(int i = 0; i < adapter.getItems().size(); i++) {
				if(adapter.getItem(i).getUseMedecineId() == useMedecineId) {
					adapter.getItem(i).setIsCollection(model.knowAskAnswer.isCollection());
					adapter.getItem(i).setCollectAmout(model.knowAskAnswer.getCollectAmout() + 1);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	/**
	 * Mirrors the add handler with minus one, so an event carrying 4 shows 3. The collected flag
	 * is copied from the event and not forced to false.
	 */
	public void onEventMainThread(DelInformationCollectModel model) {
		if(model.isSuccess && model.inttype == 3) {
			long useMedecineId = model.knowAskAnswer.getUseMedecineId();
			for(int i = 0; i < adapter.getItems().size(); i++) {
				if(adapter.getItem(i).getUseMedecineId() == useMedecineId) {
					adapter.getItem(i).setIsCollection(model.knowAskAnswer.isCollection());
					adapter.getItem(i).setCollectAmout(model.knowAskAnswer.getCollectAmout() - 1);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
    public void onPause() {
        super.onPause();
    };
    
    public void onResume() {
        super.onResume();
        // Redraws the list so that item changes made by events while the fragment was paused
        // become visible.
        adapter.notifyDataSetChanged();
    };

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The shared instance is cleared only when it is this fragment, so a newer instance
        // created through getInstance is kept.
        if (instance == this) {
            instance = null;
        }
        if (request != null) {
			request.cancel();
		}
        super.onDestroy();
    };
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);	
		
		// The list and loading views exist only from here on, and the result handler uses them
		// without null checks.
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) view.findViewById(R.id.articles_lv);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new KnowAskAnswerRefreshListener(KnowAskAnswerFragment.this));
		listView.setAdapter(adapter);
		initState();
		loadData();
	}
	
	private void initState() {
		
	}

	/**
	 * Each call overwrites request, so onDestroy cancels only the most recent one. The params
	 * carry the current pullType and index along with a fixed type of "2".
	 */
	public void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		params.put("index", index);
		params.put("type", "2");

		request = new MedicineListRequestProvider(context, 2).createRequest(params);
        request.execute();
		
	}
}
