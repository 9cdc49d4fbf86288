/*
 * Shows a pull-to-refresh list of ask-answer items fetched page by page through an event bus.
 * loadAnswers sends a request, and its result arrives as an AskAnswerModel on the main thread,
 * where pullType decides whether the page replaces or extends the adapter. pageIndex, pullType and
 * keyword are mutable state read by loadAnswers and reset by a ChangeViewModel event. The
 * listeners created in onViewCreated each receive this fragment. EventBus registration spans
 * onCreate to onDestroy.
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

import java.util.HashMap;

public class BreathHardIndexFragment extends Fragment {
    Context context;

    CircleAskAnswerAdapter adapter;

    private LoadingView loadingView;
    private PullToRefreshListView pullToRefreshListView;

    private Request request;
    private AnswerActionRequest answerDeleteRequest;

    public static AskAnswer answer;
    String userCode;


    private FrameLayout keywordLayout;
    EditText keywordEdit;
    private TextView answerCountView;

    String pullType = "down";
    int pageIndex = 0;
    String keyword;

    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is already set here because onAttach runs before onCreate.
        adapter = new CircleAskAnswerAdapter(context);

        de.greenrobot.event.EventBus.getDefault().register(this);


        userCode = UserSession.getUserId();
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_circle_askanswer, container, false);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.circle_askanswer_lv);
        // Starts in pull-down-only mode; the first load result switches the list to both
        // directions.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setAdapter(adapter);

        keywordEdit = (EditText) view.findViewById(R.id.keyword_et);
        answerCountView = (TextView) view.findViewById(R.id.anwer_count);
        keywordLayout = (FrameLayout) view.findViewById(R.id.keyword_fl);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        keywordLayout.setOnClickListener(new BreathHardIndexInputClickListener(this));

        pullToRefreshListView.getRefreshableView().setOnScrollListener(new BreathHardIndexScrollListener(this));

        pullToRefreshListView.setOnRefreshListener(new BreathHardIndexRefreshListener(this));
        pullToRefreshListView.setOnItemClickListener(new BreathHardIndexItemClickListener(this));
        pullToRefreshListView.getRefreshableView().setOnItemLongClickListener(new BreathHardIndexItemLongClickListener(this));

        keywordEdit.setOnEditorActionListener(new BreathHardIndexEditorActionListener(this));

        // A zero delay still posts the reload to the message queue, so it runs after onViewCreated
        // returns and the listeners above are in place.
        new Handler().postDelayed(new BreathHardIndexReloadTask(this), 0);
    }

    public void onEventMainThread(ChangeViewModel cvm) {
        // Only selectedIndex 3 acts: it resets to page 0, pull-down mode and no keyword, then
        // starts a fresh load.
        if (cvm.selectedIndex == 3) {
            pageIndex = 0;
            pullType = "down";
            keyword = null;

            loadAnswers();
        }
    }

    public void onEventMainThread(AskAnswerModel aam) {
        if (aam.isRefresh) {
            // A refresh event with a non-negative position removes that row; a negative position
            // starts the list's pull-to-refresh instead.
            if (aam.position >= 0) {
                adapter.removeItem(aam.position);
                adapter.notifyDataSetChanged();
            } else {
                pullToRefreshListView.setRefreshing();
            }

        } else {
            loading = false;

            loadingView.setVisibility(View.GONE);
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            pullToRefreshListView.onRefreshComplete();

            // "down" replaces the whole list with the page. Any other pullType appends, and an
            // empty or null page shows the no-more message and returns before notifying or
            // reporting failure.
            if (pullType.equals("down")) {
                adapter.setItems(aam.data.answers);
            } else {
                if (aam.data.answers == null || aam.data.answers.size() <= 0) {
                    DialogUtils.showMessageRes(context, R.string.loading_no_more);
                    return;
                }
                adapter.addAll(aam.data.answers);
            }

            adapter.notifyDataSetChanged();

            // Failure is reported after the received items are applied, so a failed result still
            // updates the list.
            if (!aam.isSuccess) {
                DialogUtils.showMessageRes(context, R.string.loading_more_error);
            }
        }
    }


    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        // Only the latest list request is held, because loadAnswers replaces request on each call.
        if (request != null) request.stop();

        super.onDestroy();
    }


    final void loadAnswers() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("index", pageIndex);
        params.put("pullType", pullType);
        // A null keyword is stored as a null value, so the key is present either way.
        params.put("keywords", keyword);
        //查看所有人
        params.put("usercode", null);

        request = new AskAnswerRequestProvider(context).createRequest(params);
        request.send();
    }

    final void deleteAnswer(AskAnswer answer, int position) {
        // The row position is handed to the delete request together with the answer id.
        answerDeleteRequest = new AnswerActionRequest(context, answer.getId(), position);
        answerDeleteRequest.send();
    }

    public void hideKeyboard() {
        // getActivity() is null once the fragment is detached, so this must be called while it is
        // attached.
        View focusView = getActivity().getWindow().peekDecorView();
        if (null != focusView) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
}
