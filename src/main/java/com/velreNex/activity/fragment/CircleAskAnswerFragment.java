/*
 * Shows a pull-to-refresh list of ask-and-answer posts and fills it from results that arrive on
 * the EventBus. loadData sends the shared paging state (index, pullType, keywords) as a request,
 * and the reply comes back later as an AskAnswerModel event. That event either replaces the list
 * or appends to it, depending on pullType. A ChangeViewModel with selectedIndex 3 resets the
 * paging state and reloads. Listener objects made in onViewCreated are each handed this fragment.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.CircleAskAnswerAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.AskAnswer;
import com.velreNex.mode.AskAnswerModel;
import com.velreNex.mode.ChangeViewModel;
import com.velreNex.request.AnswerActionRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.AskAnswerRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.lang.reflect.Field;
import java.util.HashMap;

public class CircleAskAnswerFragment extends Fragment {
	private LoadingView loadingView;
	private PullToRefreshListView listView;
	private Request request;
	private AnswerActionRequest answerRequest;
	private TextView answerCountView;
	private FrameLayout keywordLayout;
	/**
	 * Built in onCreate, which the framework calls after onAttach, so context already holds the
	 * activity.
	 */
	CircleAskAnswerAdapter adapter;
	Context context;
	public static final int REQUEST_CODE = 101;
	/**
	 * "down" makes the next result replace the list. Any other value makes it append, and an empty
	 * page then shows the no-more message instead.
	 */
	String pullType = "down";
	/**
	 * Sent as "index" with every load and reset to 0 when the tab change event resets paging.
	 */
	int index = 0;
	String userCode;
	/**
	 * Cleared whenever a list result arrives.
	 */
	boolean loading = false;

	String keywords;
	TextView keywordView;
	/**
	 * Static, so one value is shared by every instance of this fragment and outlives any of them.
	 */
	public static AskAnswer selectedAnswer;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new CircleAskAnswerAdapter(context);
		// Registering here lets both onEventMainThread methods receive events, and onDestroy
		// undoes it. Without that, the bus would keep delivering to a destroyed fragment.
		de.greenrobot.event.EventBus.getDefault().register(this);
		userCode = UserSession.getUserId();
	}

	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_askanswer, container,
				false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.circle_askanswer_lv);
		// Only pull-from-start works until the first result arrives. The event handler then
		// switches to BOTH so that pulling from the end also works.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		keywordView = (TextView) view.findViewById(R.id.keyword_et);
		answerCountView = (TextView) view.findViewById(R.id.anwer_count);
		keywordLayout = (FrameLayout) view.findViewById(R.id.keyword_fl);

		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		keywordView.setOnClickListener(new AskAnswerOpenSearchListener(this));
		keywordLayout.setOnClickListener(new AskAnswerOpenSearchButtonListener(
				this));
		listView.getRefreshableView()
				.setOnScrollListener(new AskAnswerScrollListener(this));
		listView.setOnRefreshListener(new AskAnswerRefreshListener(this));
		listView.setOnItemClickListener(new AskAnswerItemClickListener(this));
		listView.getRefreshableView()
				.setOnItemLongClickListener(new AskAnswerItemLongClickListener(
						this));

		keywordView.setOnEditorActionListener(new AskAnswerEditorActionListener(
				this));
		Handler handler = new Handler();
		// A zero delay still defers the runnable until the main thread finishes its current work,
		// so it runs after onViewCreated has returned.
		handler.postDelayed(new AskAnswerReloadRunnable(this), 0);
	}

	public void onEventMainThread(ChangeViewModel m) {
		// Only selectedIndex 3 acts here. It returns to the first page, clears the keyword filter
		// and loads a replacement list.
		if (m.selectedIndex == 3) {
			index = 0;
			pullType = "down";
			keywords = null;
			loadData();
		}
	}

	public void onEventMainThread(AskAnswerModel m) {
		// This fragment sends from 0, and the search fragment sends from 1 and ignores from 0.
		// This check keeps search results out of this list.
		if (m.from != 1) {
			if (m.isRefresh) {
				// A refresh event with a position of 0 or more removes that row. A negative
				// position starts the list's own refresh indicator instead.
				if (m.position >= 0) {
					adapter.removeItem(m.position);
					adapter.notifyDataSetChanged();
				} else {
					listView.setRefreshing();
				}
			} else {
				loading = false;
				loadingView.setVisibility(View.GONE);
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				listView.onRefreshComplete();
				if (pullType.equals("down")) {
					adapter.setItems(m.data.items);
				} else {
					// An empty or null page while appending shows "no more" and returns early,
					// which skips both notifyDataSetChanged and the failure message.
					if (m.data.items != null && m.data.items.size() > 0) {
						adapter.addAll(m.data.items);
					} else {
						DialogUtils.showMessageRes(context,
								R.string.loading_no_more);
						return;
					}

				}
				adapter.notifyDataSetChanged();
				// The failure message is shown after the adapter is updated, even on a "down"
				// replace.
				if (!m.isSuccess) {
					DialogUtils.showMessageRes(context,
							R.string.loading_more_error);
				}
			}
		}
	}

	public void onDestroy() {

		// Unregistering first stops events from reaching the fragment while it is torn down.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		if (request != null) {
			// Only the most recent list request is held, so only that one is cancelled.
			request.cancel();
		}
		super.onDestroy();
	}

	public void onDetach() {
		super.onDetach();
		// Reset the support library's child fragment manager via reflection
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			// If the support library in use lacks this field or refuses access, detaching fails
			// with a RuntimeException that wraps the cause.
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	final void loadData() {
		// The map is a snapshot of the paging state when the call is made. "from" 0 marks the
		// result for this fragment's handler.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("index", index);
		map.put("pullType", pullType);
		map.put("keywords", keywords);
		map.put("usercode", null);
		map.put("from", 0);
		AskAnswerRequestProvider provider = new AskAnswerRequestProvider(
				context);
		request = provider.getRequest(map);
		request.execute();
	}

	final void sendAnswerRequest(AskAnswer answer, int type) {
		// answer must be non-null because its id is read at once. type is passed through
		// unchanged.
		answerRequest = new AnswerActionRequest(context, answer.getId(), type);
		answerRequest.execute();
	}

	public void hideKeyboard() {
		// peekDecorView gives null if the window has no decor view yet, and then there is no
		// keyboard to hide.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void refresh() {
		// Reloads with index, pullType and keywords as they currently stand, and resets none of
		// them.
		loadData();
	}
}
