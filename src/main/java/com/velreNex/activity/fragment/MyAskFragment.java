/*
 * Lists the questions fetched for the signed-in user's code in a pull-to-refresh list, paged
 * through EventBus. loadAnswers sends index, pullType, keywords and usercode to a request from
 * AskAnswerRequestProvider. The MyAskModel event then replaces the list after a "down" pull or
 * appends after an "up" pull. pullType and index are set before each load and read again when the
 * result comes back. Tapping a row stores it in the static selectedAnswer, which
 * MyAskAnswerDetailFragment reads, and a MyAskDeleteModel event reloads from the first page.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.MyAskAnswerDetailActivity;
import com.velreNex.adapter.MyAskAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyAskAnswer;
import com.velreNex.mode.MyAskDeleteModel;
import com.velreNex.mode.MyAskModel;
import com.velreNex.request.AnswerActionRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.AskAnswerRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class MyAskFragment extends BaseFragment {

	/**
	 * "down" reloads from the top and replaces the list. "up" fetches the next page from index and
	 * appends it.
	 */
	String pullType = "down";
	int index = 0;
	boolean loading = false;
	private Request listRequest;
	private AnswerActionRequest deleteRequest;

	private PullToRefreshListView listView;
	MyAskAdapter adapter;
	private LoadingView loadingView;
	private EditText searchInput;

	private String keywords;
	String userCode;

	/**
	 * Static and shared with MyAskAnswerDetailFragment. It is set before the detail activity
	 * starts, and that fragment reads it when no notification extras are present.
	 */
	public static MyAskAnswer selectedAnswer;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		adapter = new MyAskAdapter(context);
		EventBus.getDefault().register(this);
		userCode = UserSession.getUserId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_my_ask, container, false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);

		listView = (PullToRefreshListView) view
				.findViewById(R.id.circle_askanswer_lv);

		// Only pull-from-start is allowed until the first result; the result handler may then
		// enable loading more.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		listView.setAdapter(adapter);

		FrameLayout.LayoutParams empty = new android.widget.FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
		TextView emptyText = new TextView(context);
		emptyText.setText("还没有提问，快去提问吧！");
		emptyText.setLayoutParams(empty);
		listView.setEmptyView(emptyText);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					pullType = "up";
					// Loading more starts after the rows already shown, e.g. 10 rows loaded gives
					// index 10.
					index = adapter.getCount();
				} else {
					pullType = "down";
					index = 0;
				}
				loadAnswers();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The pull-to-refresh list's header row shifts positions by one, so pos 1 is
				// adapter item 0.
				selectedAnswer = adapter.getItem(pos - 1);
				MyAskFragment.selectedAnswer.setIsRead(true);
				Intent i = new Intent(context,
						MyAskAnswerDetailActivity.class);
				i.putExtra("askAnswer", selectedAnswer);
				startActivity(i);
				// Redraws the list so the read flag just set shows up.
				adapter.notifyDataSetChanged();
			}
		});
		listView.getRefreshableView().setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int pos, long id) {
				// Asks to confirm first, as the other delete paths do.
				return new MyAskItemLongClickListener(MyAskFragment.this).onItemLongClick(parent, view, pos, id);
			}
		});

		// No search filter on the first load.
		keywords = null;
		loadAnswers();
	}

	/**
	 * After a delete, the list reloads from the first page rather than removing one row locally.
	 */
	public void onEventMainThread(MyAskDeleteModel model) {
		keywords = null;
		index = 0;
		pullType = "down";
		loadAnswers();
	}

	/**
	 * Only list-data events (isRefresh false) are handled. Mode BOTH turns loading more on, and a
	 * first page of fewer than 10, e.g. 7, means no more pages, so it is turned back off. An empty
	 * "up" page shows the no-more message and returns early. A failed load still goes through the
	 * merge before its error message.
	 */
	public void onEventMainThread(MyAskModel model) {
		if (!model.isRefresh) {
			loading = false;
			loadingView.setVisibility(View.GONE);
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			listView.onRefreshComplete();
			if (pullType.equals("down")) {
				if (model.data.answers.size() < 10) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				adapter.setItems(model.data.answers);
			} else {
				if (model.data.answers == null || model.data.answers.size() <= 0) {
					DialogUtils.showMessageRes(context,
							R.string.loading_no_more);
					return;
				}
				adapter.addAll(model.data.answers);
			}
			adapter.notifyDataSetChanged();
			if (!model.isSuccess) {
				DialogUtils.showMessageRes(context,
						R.string.loading_more_error);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws on return so changes made to shared item objects, such as the read flag reset by
		// the detail screen, appear.
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Only the most recent list request is held, so only that one is cancelled.
		if (listRequest != null) {
			listRequest.cancel();
		}
		super.onDestroy();
	}

	final void loadAnswers() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("index", index);
		map.put("pullType", pullType);
		map.put("keywords", keywords);
		map.put("usercode", userCode);
		listRequest = new AskAnswerRequestProvider(context).createRequest(map);
		listRequest.execute();
	}

	final void deleteAnswer(MyAskAnswer answer, int index) {
		// -1 makes the request post MyAskDeleteModel, which reloads this list.
		deleteRequest = new AnswerActionRequest(context, answer.getId(), -1);
		deleteRequest.execute();
	}
}
