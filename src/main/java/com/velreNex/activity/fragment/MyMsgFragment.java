/*
 * Shows the user's messages in a pull-to-refresh list with an empty-state text, and deletes single
 * messages. requestMessages sends pullType and index, and deleteMessage sends a message id
 * together with its row position. The one MyMsgModel handler treats a model with isRefresh set and
 * a non-negative position as a deletion that removes that row, and anything else as a page of
 * messages. Refresh, click and long-click listeners are built with this fragment. EventBus
 * registration spans onCreate to onDestroy, where the list request is cancelled and the delete
 * request aborted.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.MyMsgAdapter;
import com.velreNex.dao.MyMessage;
import com.velreNex.mode.MyMsgModel;
import com.velreNex.request.DeleteMessageRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MyMsgRequestProvider;
import com.velreNex.widget.LoadingView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class MyMsgFragment extends Fragment{

    Context context;

    private PullToRefreshListView listView;
    MyMsgAdapter adapter;
    private Request request;
    private DeleteMessageRequest deleteRequest;
    private LoadingView loadingView;

    /**
     * "down" makes the next page replace the rows; any other value appends it.
     */
    String pullType = "down";
    int index = 0;
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is already the host activity here, because onAttach runs before onCreate.
        adapter = new MyMsgAdapter(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_my_msg, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.my_msg_lv);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(adapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The empty-state view is a plain TextView built in code. The pull list shows it while the
        // adapter has no rows.
        TextView emptyView = new TextView(context);
        emptyView.setText("您还没有消息");
        emptyView.setLayoutParams(params);
        listView.setEmptyView(emptyView);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing rows on every resume without making a new request.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancel();
        }
        if (deleteRequest != null) {
            deleteRequest.abort();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnRefreshListener(new MyMsgRefreshListener(this));
        listView.setOnItemClickListener(new MyMsgItemClickListener(this));

        // Long clicks are set on the inner ListView from getRefreshableView, not on the pull
        // wrapper.
        listView.getRefreshableView().setOnItemLongClickListener(new MyMsgItemLongClickListener(this));
        requestMessages();
    }

    public void onEventMainThread(MyMsgModel model) {
        // A deletion result only removes the row at position. It leaves the loading flag, pull
        // mode and spinner as they are.
        if (model.isRefresh && model.position >= 0) {
            adapter.removeItem(model.position);
            adapter.notifyDataSetChanged();
        } else {
            loading = false;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.onRefreshComplete();
            loadingView.setVisibility(View.GONE);
            if(pullType.equals("down")){
                // A first page shorter than 10 turns pull-up off: 7 messages leave only pull-down,
                // while 10 or more keep both directions. myMessages must not be null here.
                if(model.myMessages.size() < 10) listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                adapter.setItems(model.myMessages);
            }else{
                // Appended pages never change the mode, so pull-up stays on even after a short
                // later page.
                adapter.addAll(model.myMessages);
            }
            adapter.notifyDataSetChanged();
        }
    }

    final void requestMessages() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pullType", pullType);
        params.put("index", index);

        request = new MyMsgRequestProvider(context).createRequest(params);
        request.execute();
    }

    final void deleteMessage(MyMessage message, int position) {
        // The row position travels with the request alongside the message id. The handler removes
        // rows by the position a model carries.
        deleteRequest = new DeleteMessageRequest(context, message.getId(), position);
        deleteRequest.execute();
    }
}
