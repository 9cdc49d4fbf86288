/*
 * Searches ask-and-answer posts by keyword and shows the hits in a pull-to-refresh list.
 * loadSearchData sends the current index, pullType and keywords with from set to 1. The reply
 * comes back as an AskAnswerModel event, and this fragment handles only events whose from is not
 * 0, leaving from-0 results to the main ask-and-answer list. A first page with no items shows
 * noReplyLayout. Search, paging and back navigation are handled by listener objects given this
 * fragment in onViewCreated.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.CircleAskAnswerAdapter;
import com.velreNex.mode.AskAnswerModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.AskAnswerRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.HashMap;

public class CircleAskAnswerSearchFragment extends Fragment {
	PullToRefreshListView listView;
	LoadingView loadingView;
	CircleAskAnswerAdapter adapter;
	Context context;
	/**
	 * "down" replaces the list and other values append, as the event handler shows.
	 */
	String pullType = "down";
	int index = 0;
	boolean loading = false;

	String keywords;
	EditText keywordEdit;
	private FrameLayout keywordLayout;
	private Request request;

	private TextView cancelView;
	private RelativeLayout noReplyLayout;
	private int initialFrom = 0;
	private int searchFrom = 1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so results reach this fragment only while
		// it exists.
		de.greenrobot.event.EventBus.getDefault().register(this);
		// context is already set because onAttach runs before onCreate.
		adapter = new CircleAskAnswerAdapter(context);
	}

	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_askanswer_search,
				container, false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.circle_askanswer_lv);
		// Starts with pull-from-start only. The first result switches the list to BOTH.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		keywordEdit = (EditText) view.findViewById(R.id.keyword_et);
		keywordLayout = (FrameLayout) view.findViewById(R.id.keyword_fl);
		noReplyLayout = (RelativeLayout) view.findViewById(R.id.no_reply_rl);
		cancelView = (TextView) view.findViewById(R.id.cancle_tv);
		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setOnRefreshListener(new AskAnswerSearchRefreshListener(this));
		listView.setOnRefreshListener(new AskAnswerSearchPullListener(this));
		listView.setOnItemClickListener(new AskAnswerSearchItemClickListener(
				this));
		cancelView.setOnClickListener(new AskAnswerSearchBackListener(this));
		keywordLayout.setOnClickListener(new AskAnswerSearchFocusListener(this));
		keywordEdit.setOnEditorActionListener(new AskAnswerSearchEditorActionListener(this));
	}

	public void onEventMainThread(AskAnswerModel m) {
		// Results tagged from 0 belong to the main list fragment, which sends that value.
		if (m.from != 0) {
			if (m.isRefresh) {
				// A position of 0 or more removes that row. A negative position starts the list's
				// refresh indicator.
				if (m.position >= 0) {
					adapter.removeItem(m.position);
					adapter.notifyDataSetChanged();
				} else {
					listView.setRefreshing();
				}
			} else {
				loading = false;
				// Hidden first so that an earlier empty result does not stay visible over new
				// hits.
				noReplyLayout.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				listView.onRefreshComplete();
				if (pullType.equals("down")) {
					// An empty first page leaves the adapter's items unchanged and shows the
					// no-reply view.
					if (m.data.items.size() > 0) {
						adapter.setItems(m.data.items);
					} else {
						noReplyLayout.setVisibility(View.VISIBLE);
					}
				} else {
					// An empty or null page while appending shows "no more" and returns, which
					// skips notifyDataSetChanged and the failure message.
					if (m.data.items != null && m.data.items.size() > 0) {
						adapter.addAll(m.data.items);
					} else {
						DialogUtils.showMessageRes(context,
								R.string.loading_no_more);
						return;
					}

				}
				adapter.notifyDataSetChanged();
				if (!m.isSuccess) {
					DialogUtils.showMessageRes(context,
							R.string.loading_more_error);
				}

			}
		}
	}

	final void loadSearchData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("index", index);
		map.put("pullType", pullType);
		map.put("keywords", keywords);
		map.put("usercode", null);
		// from 1 is what lets this fragment's handler accept the reply.
		map.put("from", 1);
		AskAnswerRequestProvider provider = new AskAnswerRequestProvider(
				context);
		request = provider.getRequest(map);
		request.execute();

	}

	public void onDestroy() {
		super.onDestroy();
		// Only the bus registration is undone here.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

}
