/*
 * Lists the user's saved articles with pull-to-refresh paging, a retry button and long-press
 * delete. loadCollects sends pullType and index, and the MyCollectModel event replaces or extends
 * the adapter. Until one load has succeeded, errors show the failure panel. Deleting queues the
 * item in pendingDeletes before sending a request that carries only cmsid, and each
 * MyCollectDelModel event takes the oldest queued item and removes it on success. Tapping a row
 * opens the detail screen with the MyCollect as the "collect" extra.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.MyCollectDetailActivity;
import com.velreNex.adapter.MyCollectAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyCollect;
import com.velreNex.mode.MyCollectDelModel;
import com.velreNex.mode.MyCollectModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MyCollectDeleteRequestProvider;
import com.velreNex.request.provider.MyCollectRequestProvider;
import com.velreNex.request.provider.RequestProvider;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedList;

public class MyCollectFragment extends Fragment {

	/**
	 * "down" reloads from the top and replaces the list, and "up" appends the page starting at
	 * index.
	 */
	String pullType = "down";
	int index = 0;
	boolean loading = false;
	/**
	 * Set by the first successful load. After that, failures keep the existing list instead of
	 * showing the failure panel.
	 */
	private boolean hasLoaded;
	private Request listRequest, deleteRequest;

	PullToRefreshListView listView;
	MyCollectAdapter adapter;
	private LoadingView loadingView;
	Context context;
	RelativeLayout loadFailLayout;
	private TextView retryView,hintView;
	private TextView tipView;
	/**
	 * Index of the row being deleted. The delete request carries only cmsid, so the result event
	 * removes the item queued in pendingDeletes.
	 */
	int position=0;
	/**
	 * poll hands items back in the order they were added, so delete results are matched to deletes
	 * by order.
	 */
	private final LinkedList<MyCollect> pendingDeletes = new LinkedList<MyCollect>();
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		EventBus.getDefault().register(this);
		System.out.println("我的ID："+UserSession.getUserId());
		adapter = new MyCollectAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_my_collect, container, false);

		listView = (PullToRefreshListView) view.findViewById(R.id.collects_lv);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		listView.setAdapter(adapter);
		retryView = (TextView) view.findViewById(R.id.tv_click_again);
		tipView=(TextView) view.findViewById(R.id.tv_tixing_content);
		loadFailLayout = (RelativeLayout) view
				.findViewById(R.id.layout_load_fail);

		FrameLayout.LayoutParams empty = new android.widget.FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
		TextView emptyText = new TextView(context);
		emptyText.setText("还没有收藏任何文章，快去首页看看吧！");
		emptyText.setLayoutParams(empty);
		listView.setEmptyView(emptyText);

		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		return view;
	}

	public void onEventMainThread(MyCollectDelModel model) {
		// Taken before the success check, so a failed delete also leaves the queue and later
		// results stay lined up with their items.
		MyCollect deleted = pendingDeletes.poll();
		if (model.isSuccess) {

			DialogUtils.showMessage(context, model.msg);
			// Each result removes the item of the oldest delete still waiting for its result.
			adapter.getItems().remove(deleted);
			adapter.notifyDataSetChanged();
		} else {
			DialogUtils.showMessageRes(context,R.string.loading_more_error);
		}
	}

	public void onEventMainThread(MyCollectModel model) {
			loading = false;
			// A load counts as successful only when isSuccess is true and code is 0.
			if (model.isSuccess&&model.code==0) {
				hasLoaded = true;
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				loadFailLayout.setVisibility(View.GONE);
				// Each successful load turns loading more back on.
				listView.onRefreshComplete(true);
				if (pullType.equals("down")) {
					// Fewer than 10 items on a first page, e.g. 6, means no further pages, so the
					// pull from the end is disabled again.
					if (model.collects.size() < 10) {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.setItems(model.collects);
				} else {
					// An empty next page shows the no-more message and returns without redrawing.
					if (model.collects == null || model.collects.size() <= 0) {
						DialogUtils.showMessageRes(context,R.string.loading_no_more);
						return;
					}
					adapter.addAll(model.collects);
				}
				adapter.notifyDataSetChanged();
			} else {
				// The failure panel appears only if nothing has loaded yet.
				listView.onRefreshComplete(false);
				if (!hasLoaded) {
					loadFailLayout.setVisibility(View.VISIBLE);
				}
			}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (listRequest != null) {
			listRequest.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					pullType = "up";
					// The next page starts after the rows already shown, e.g. 20 rows loaded gives
					// index 20.
					index = adapter.getCount();
				} else {
					pullType = "down";
					index = 0;
				}
				loadCollects();
			}
		});
		
		listView.setRefreshing();
		listView.setRefreshing(true);
		
		// When offline at startup, the failure panel shows the connect hint, but the load below is
		// still sent.
		if(!ConnectionDetector.isConnected(context)){
			loadFailLayout.setVisibility(View.VISIBLE);
			tipView.setText(context.getString(R.string.str_open_connect));
		}
		retryView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry always reloads the first page.
				pullType = "down";
				index = 0;
				loadCollects();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent i = new Intent(context,
						MyCollectDetailActivity.class);
				// The pull-to-refresh header row shifts positions by one, so pos 1 is adapter item
				// 0.
				MyCollect collect = adapter.getItem(pos - 1);
				i.putExtra("collect", collect);
				startActivity(i);
			}
		});
		listView.getRefreshableView()
				.setOnItemLongClickListener(new OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							final View v, final int pos, long id) {
						final MyCollect collect = adapter.getItem(pos - 1);

						final PopupWindow pop = new PopupWindow(context);
						pop.setContentView(LayoutInflater.from(context).inflate(R.layout.pop_img_more, null));
						pop.setHeight(LayoutParams.WRAP_CONTENT);
						pop.setWidth(LayoutParams.WRAP_CONTENT);
						pop.setFocusable(true);
						// A background drawable lets the focusable popup close on an outside touch
						// on older Android versions.
						pop.setBackgroundDrawable(new BitmapDrawable());
						// Shown below the pressed row and moved 600 px to the right.
						pop.showAsDropDown(v, 600, 0);
						pop.getContentView().findViewById(R.id.delete_pop).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The item is queued before the request so the delete
								// result removes this row.
								position=pos-1;
								pendingDeletes.add(collect);
								deleteCollect(collect);
								if (pop.isShowing()) {
									pop.dismiss();
								}
							}
						});
						// A tap anywhere else in the popup just closes it.
						pop.getContentView().setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (pop.isShowing()) {
									pop.dismiss();
								}
							}
						});
					return true;
					}
				});
		loadCollects();
	}

	final void deleteCollect(MyCollect collect) {
		RequestProvider provider = new MyCollectDeleteRequestProvider(context);
		
		HashMap<String,Object>paramsMap=new HashMap<String, Object>();
		// The delete request carries only the article's cmsid.
		paramsMap.put("cmsid", collect.getCmsid());
		
		 deleteRequest=provider.createRequest(paramsMap);
		deleteRequest.execute();
	}

	/**
	 * 获取收藏列表
	 */
	final void loadCollects() {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("pullType", pullType);
			map.put("index", index);
			// Each call overwrites listRequest, so onDestroy cancels only the latest load.
			listRequest = new MyCollectRequestProvider(context).createRequest(map);
			listRequest.execute();
	}
}
