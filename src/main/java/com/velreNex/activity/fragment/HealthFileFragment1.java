/*
 * Shows one fixed category of health-file entries in a pull-to-refresh list, with type 1 and
 * paging from index 0. Each new view registers on the default EventBus, resets to the first page
 * and calls loadData, which sends a HealthFileRequest. HealthFileModel events reach
 * onEventMainThread on the main thread, which replaces or extends the adapter's items according to
 * direction. onDestroyView unregisters and cancels the latest request, so each registration has a
 * matching unregistration.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthFileFragment1 extends Fragment {

	private Context context;
	private PullToRefreshListView refreshList;
	private LoadingView loadingView;

	private List<HealthFileModel.HealthFileData.HealthFileItem> items;
	HealthFileAdapter adapter;
	private HealthFileRequest request;
	private HealthFileModel model;
	private HealthFileModel.HealthFileData.HealthFileItem selectedItem;
	/**
	 * Set to 1 in onCreate and sent under the "type" key by loadData.
	 */
	private int type;

    private View rootView;
    private ProgressDialog progressDialog;

    /**
     * When this is "down", a successful reply replaces the list; any other value appends to it.
     */
    String direction = "down";
	int index = 0;
	boolean loading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        type = 1;
		items = new ArrayList<HealthFileModel.HealthFileData.HealthFileItem>();
		adapter = new HealthFileAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		progressDialog = ProgressDialog.create(context);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// This must stay paired with the unregister in onDestroyView, because this line runs again
		// for every new view.
		de.greenrobot.event.EventBus.getDefault().register(this);

		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.frg_health_log, container, false);
			refreshList = (PullToRefreshListView) rootView.findViewById(R.id.log_list_lv);
			loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
			refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		else {
			// A view can have only one parent, so the kept view is detached from its old container
			// before it is returned again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		// Every view creation restarts from page index 0 and shows the progress dialog until a
		// reply dismisses it.
		index = 0;
		loadData();
        progressDialog.show();

		// A tab opened again runs onCreate again, which makes a new adapter: the kept view shows it.
		refreshList.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        refreshList.setOnRefreshListener(new HealthFileFragment1RefreshListener(this));

	}

	public void onEventMainThread(HealthFileModel model) {
		this.model = model;
        // Widened to both directions on every reply; a short first page narrows it again below.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        progressDialog.dismiss();
        loading = false;
        refreshList.onRefreshComplete();

        if (!this.model.isSuccess)
        {
            DialogUtils.showMessageRes(context, R.string.loading_more_error);
        }
        else
        {
            if (direction.equals("down"))
            {
                if (this.model.isSuccess) {
                    if(this.model.data.items.size()==0){
                        Toast.makeText(context,"您还没有添加任何数据",Toast.LENGTH_SHORT).show();
                    }
					// A page of fewer than 10 items turns off pull-up: 7 items, or an empty page
					// after its toast, leaves only pull-from-start, while 10 or more keeps both
					// modes.
					if (this.model.data.items.size() < 10)
						refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
                adapter.setItems(this.model.data.items);
            }
            else
            {
                // A null or empty page is reported and returns early, leaving the adapter and its
                // notification untouched.
                if (this.model.data.items == null || this.model.data.items.size() <= 0)
                {
                    DialogUtils.showMessageRes(context, R.string.loading_no_more);
                    return;
                }
                adapter.addAll(this.model.data.items);
            }
            adapter.notifyDataSetChanged();
        }
	}

	public void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("index", index);

		// Only the latest request is kept, so onDestroyView cancels just that one.
		request = new HealthFileRequest(context, params);
		request.send();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		de.greenrobot.event.EventBus.getDefault().unregister(this);
		if (request != null)
			request.cancel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
