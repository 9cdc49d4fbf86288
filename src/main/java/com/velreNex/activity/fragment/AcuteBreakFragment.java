/*
 * Shows a pull-to-refresh list of question-and-answer items with a keyword search, loading pages
 * through requests whose results come back on the EventBus. loadData sends pageIndex, pullType and
 * keywords; the AskAnswerModel handler then replaces the items when pullType is "down" or appends
 * them otherwise. A ChangeViewModel event with selectedIndex 3 resets paging and search and
 * reloads. The listeners set in onViewCreated each receive this fragment and work on its
 * package-visible fields, and bus registration lasts from onCreate to onDestroy.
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
import android.widget.EditText;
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

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 急性加重期的fragment
 *
 */
public class AcuteBreakFragment extends Fragment {

	Context context;

	private Request request;
	private AnswerActionRequest answerRequest;

	private PullToRefreshListView listView;
	CircleAskAnswerAdapter adapter;
	private LoadingView loadingView;
	private TextView answerCountView;

	/**
	 * "down" makes the next result replace the list; any other value appends, and an empty append
	 * means there is no more data.
	 */
	String pullType = "down";

	int pageIndex = 0;
	/**
	 * Cleared when a load result arrives on the bus.
	 */
	boolean loading;
	private FrameLayout keywordLayout;

	String keywords;
	EditText keywordEdit;
	String userCode;

	/**
	 * Static, so one value is shared by every instance of this fragment.
	 */
	public static AskAnswer currentAnswer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is already set because onAttach runs before onCreate.
		this.adapter = new CircleAskAnswerAdapter(this.context);
		// 注册到事件总线
		EventBus.getDefault().register(this);
		this.userCode = UserSession.getUserId();
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_askanswer,
				container, false);
		this.loadingView = ((LoadingView) view.findViewById(R.id.loadingView));
		this.listView = ((PullToRefreshListView) view
				.findViewById(R.id.circle_askanswer_lv));
		// 设置下拉刷新模式，只能从上往下拉
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 设置下拉刷新适配器
		this.listView.setAdapter(this.adapter);
		// 搜索问诊编辑框
		this.keywordEdit = ((EditText) view.findViewById(R.id.keyword_et));
		// 搜索问诊，回显搜索的数目
		this.answerCountView = ((TextView) view.findViewById(R.id.anwer_count));
		// 搜索问诊的布局区域
		this.keywordLayout = ((FrameLayout) view.findViewById(R.id.keyword_fl));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.keywordLayout.setOnClickListener(new FocusInputClickListener(this));
		this.listView.getRefreshableView()
				.setOnScrollListener(new AcuteBreakScrollListener(this));
		this.listView.setOnRefreshListener(new AcuteBreakRefreshListener(this));
		this.listView.setOnItemClickListener(new AskAnswerItemClickListener2(
				this));
		this.listView.getRefreshableView()
				.setOnItemLongClickListener(new AcuteBreakItemLongClickListener(
						this));
		this.keywordEdit
				.setOnEditorActionListener(new AcuteBreakSearchActionListener(
						this));
		// A zero delay still defers AcuteBreakRunnable to a later pass of this thread's message
		// loop, after onViewCreated and the listener setup finish.
		new Handler()
				.postDelayed(new AcuteBreakRunnable(this), 0L);
	}

	public void onEventMainThread(ChangeViewModel changeViewModel) {
		// Only selectedIndex 3 triggers a full reset to the first page with no keywords.
		if (changeViewModel.selectedIndex != 3)
			return;
		this.pageIndex = 0;
		this.pullType = "down";
		this.keywords = null;
		loadData();
	}

	public void onEventMainThread(AskAnswerModel askAnswerModel) {
		// Refresh events act as commands: a non-negative position removes that row, a negative one
		// puts the list into its refreshing state, and neither changes loading or the loading
		// view.
		if (askAnswerModel.isRefresh) {
			if (askAnswerModel.position >= 0) {
				this.adapter.removeItem(askAnswerModel.position);
				this.adapter.notifyDataSetChanged();
				return;
			} else {
				this.listView.setRefreshing();
				return;
			}
		}
		this.loading = false;
		this.loadingView.setVisibility(View.GONE);
		// From the first result on, the list can be pulled from both ends, which allows pull-up
		// paging.
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		this.listView.onRefreshComplete();

		if (this.pullType.equals("down")) {
			this.adapter.setItems(askAnswerModel.data.items);
		} else {
			// An empty or null page in append mode shows the no-more message and returns before
			// the adapter is notified and before the isSuccess check.
			if ((askAnswerModel.data.items == null)
					|| (askAnswerModel.data.items.size() <= 0)) {
				DialogUtils.showMessageRes(this.context, R.string.loading_no_more);
				return;
			}
			this.adapter.addAll(askAnswerModel.data.items);
		}
		this.adapter.notifyDataSetChanged();
		// Success is checked only after the items are applied.
		if (!askAnswerModel.isSuccess)
			DialogUtils.showMessageRes(this.context, R.string.loading_more_error);
	}

	@Override
	public void onDestroy() {
		// 从事件总线注销
		EventBus.getDefault().unregister(this);
		// Cancels the page request still in flight, if any.
		if (this.request != null)
			this.request.cancel();
		super.onDestroy();
	}

	/**
	 * Each call replaces request, so onDestroy can cancel only the latest one.
	 */
	final void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("index", this.pageIndex);
		map.put("pullType", this.pullType);
		map.put("keywords", this.keywords);
		map.put("usercode", null);
		this.request = new AskAnswerRequestProvider(this.context).createRequest(map);
		this.request.execute();
	}

	/**
	 * The answer's id and actionType go to AnswerActionRequest unchanged.
	 */
	final void requestAnswerAction(AskAnswer answer, int actionType) {
		this.answerRequest = new AnswerActionRequest(this.context,
				answer.getId(), actionType);
		this.answerRequest.execute();
	}

	public void hideKeyboard() {
		// peekDecorView returns null when the window has no decor yet, leaving nothing to hide;
		// getActivity() must be non-null, so call this only while attached.
		View decorView = getActivity().getWindow().peekDecorView();
		if (decorView != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					decorView.getWindowToken(), 0);
		}
	}
}
