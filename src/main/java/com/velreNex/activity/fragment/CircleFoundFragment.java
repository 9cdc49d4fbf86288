/*
 * Shows the circle feed in a pull-to-refresh list and keeps it in step with CircleFoundModel
 * events from the EventBus. loadData sends pullType and index through CircleFoundRequestProvider.
 * The reply event replaces or extends the list, or, when flagged as a refresh, patches one item in
 * place through updateItem. The nickname and id used for locally added or removed praises come
 * from UserSession on create and are replaced by LoginModel events. A ChangeViewModel with
 * selectedIndex 3 resets paging and reloads.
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

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.CircleFoundAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.CircleComment;
import com.velreNex.dao.CircleFound;
import com.velreNex.dao.CirclePraise;
import com.velreNex.mode.ChangeViewModel;
import com.velreNex.mode.CircleFoundModel;
import com.velreNex.mode.LoginModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.CircleFoundRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CircleFoundFragment extends Fragment {
	private LoadingView loadingView;
	private PullToRefreshListView listView;
	private Request request;
	CircleFoundAdapter adapter;
	private Context context;
	String pullType = "down";
	int index = 0;
	boolean loading = false;
	/**
	 * Kept current by LoginModel events, so praises added after a login carry the new identity.
	 */
	private String userNickName;
	private String userId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		de.greenrobot.event.EventBus.getDefault().register(this);
		// context is already set because onAttach runs before onCreate.
		adapter = new CircleFoundAdapter(context);
		userNickName = UserSession.getNickname();
		userId = UserSession.getUserId();
	}

	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_found, container,
				false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.circle_found_lv);
		// Pull-from-start only until the first result switches the list to BOTH.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setOnRefreshListener(new FoundRefreshListener(this));
		Handler h = new Handler();
		// The zero delay defers the runnable until onViewCreated has returned.
		h.postDelayed(new FoundReloadRunnable(this), 0);
	}

	public void onEventMainThread(ChangeViewModel m) {
		// Only selectedIndex 3 resets to the first page and loads a replacement list.
		if (m.selectedIndex == 3) {
			pullType = "down";
			index = 0;
			loadData();
		}
	}

	// 事件更新
	public void onEventMainThread(CircleFoundModel message) {
		if (message.isRefresh) {
			// A positive type patches one item, and only for messages with from == 1. Other
			// refresh messages go to listView.setRefreshing().
			if (message.refreshPositionType > 0) {
				if (message.from == 1) {
					updateItem(message.refreshPositionType, message.position,
							message.comment);
				}
			} else {
				listView.setRefreshing();
			}
		} else {
			// Not a refresh event, so it carries a page of results for the current pullType.
			loading = false;
			loadingView.setVisibility(View.GONE);
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			listView.onRefreshComplete();
			if (pullType.equals("down")) {
				adapter.setItems(message.founds);
			} else {
				// A null or empty page while appending shows "no more" and returns before
				// notifyDataSetChanged and the failure message.
				if (message.founds == null || message.founds.size() <= 0) {
					DialogUtils.showMessageRes(context,
							R.string.loading_no_more);
					return;
				}
				adapter.addAll(message.founds);
			}
			adapter.notifyDataSetChanged();
			if (!message.isSuccess) {
				DialogUtils.showMessageRes(context,
						R.string.loading_more_error);
			}

		}
	}

	public void onEventMainThread(LoginModel m) {
		// Both fields are overwritten as given, including with null values.
		userNickName = m.nickName;
		userId = m.userId;
	}

	/**
	 * Applies a praise, removal or comment change to the item at position.
	 */
	private void updateItem(int refreshPositionType, int position, CircleComment rspCmt) {
		// A null item at that position means nothing is changed and no redraw is requested.
		CircleFound item = adapter.getItem(position);
		if (item != null) {
			if (refreshPositionType == 1) {
				List<CirclePraise> praises = item.getCirclePraiseList();
				// A new list is created when none exists and set back on the item, so the first
				// praise still attaches.
				if (praises == null) {
					praises = new ArrayList<CirclePraise>();
				}
				CirclePraise praise = new CirclePraise();
				praise.setUserName(userNickName);
				praise.setUserId(userId);
				praises.add(praise);
				item.setCirclePraiseList(praises);
			} else if (refreshPositionType == 2) {
				List<CirclePraise> praises = item.getCirclePraiseList();
				if (praises == null) {
					return;
				}
				Iterator<CirclePraise> iterator = praises.iterator();
				// Only the first praise whose userId equals the current userId is removed. For
				// praises from "7", "9", "7" with userId "7", one "7" is left. A null praise list
				// returns without a redraw.
				while (iterator.hasNext()) {
					if (iterator.next().getUserId().equals(userId)) {
						iterator.remove();
						break;
					}
				}
				item.setCirclePraiseList(praises);
			} else if (refreshPositionType == 3) {
				adapter.removeItem(position);
			} else if (refreshPositionType == 4) {
				// Types 4 and 5 both go to updateComment, passing 1 and 2 as its last argument.
				adapter.updateComment(position, rspCmt,1);
			} else if (refreshPositionType == 5) {
				adapter.updateComment(position, rspCmt,2);
			}
			// Runs for every type, including values above 5 that change nothing.
			adapter.notifyDataSetChanged();
		}
	}

	public void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		// The adapter's own requests are cancelled along with the held list request.
		adapter.cancelRequests();
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	final void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Only pullType and index are sent. This feed has no keyword or from value.
		map.put("pullType", pullType);
		map.put("index", index);
		CircleFoundRequestProvider provider = new CircleFoundRequestProvider(
				context);
		request = provider.getRequest(map);
		request.execute();
	}
}
