/*
 * Lists the current user's published posts in a pull-to-refresh list and keeps it in step with
 * EventBus events. onViewCreated starts a refresh and calls requestList, which sends a request
 * built from pullType, pageIndex and the session user id. A MyPublishedModel event then either
 * replaces the adapter's items (pullType "down") or appends to them. A PariseFoundModel event
 * either edits one row in place (praise added or removed, row deleted, comment or reply added) or
 * puts the list back into refreshing. The fragment registers with EventBus in onCreate, and
 * unregisters and cancels its requests in onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.MyPublishedNewAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyPublished;
import com.velreNex.dao.MyPublishedComment;
import com.velreNex.dao.MyPublishedPraise;
import com.velreNex.mode.MyPublishedModel;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.CircleFoundRequestProvider;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyPublishedFragment extends Fragment {

    Context context;
    PullToRefreshListView publishListView;
    /**
     * Decides how a load result is applied: "down" replaces the list and any other value appends
     * to it. The value is also sent as a request parameter.
     */
    String pullType = "down";
    /**
     * Sent as "index" with each request; this class only reads it.
     */
    int pageIndex = 0;
    MyPublishedNewAdapter publishedAdapter;
    /**
     * Cleared whenever a MyPublishedModel event with isRefresh false arrives, whether the load
     * succeeded or not.
     */
    boolean isLoadingMore = false;
    RelativeLayout loadFailLayout;// 网络处于关闭或则不可用时的界面

    private TextView clickAgainTextView;// 点击重试控件
    private TextView tipContentTextView;// 提示内容控件

    /**
     * Once true, later failed loads leave the fail layout hidden, so rows already shown stay
     * visible.
     */
    private boolean hasLoadedData;// 记录是否已经成功加载过数据
    private LoadingView loadingView;
    private String currentUserName;
    private String userCode;
    private Request foundRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // context is already set here because onAttach runs before onCreate.
        publishedAdapter = new MyPublishedNewAdapter(context);
        currentUserName = UserSession.getNickname();
        // Both values are read once per fragment instance. userCode is sent with each request and
        // is used to find this user's praise when a praise is removed.
        userCode = UserSession.getUserId();
    }

    @Override
    public void onAttach(Activity act) {
        this.context = act;
        super.onAttach(act);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_my_published, parent, false);
        publishListView = (PullToRefreshListView) v.findViewById(R.id.circle_found_lv);
        // Only pull-down is allowed at first; a successful load switches the list to BOTH.
        publishListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        publishListView.setAdapter(publishedAdapter);
        loadFailLayout = (RelativeLayout) v.findViewById(R.id.load_fail);
        loadFailLayout.setVisibility(View.GONE);
        clickAgainTextView = (TextView) v.findViewById(R.id.tv_click_again);
        tipContentTextView = (TextView) v.findViewById(R.id.tv_tixing_content);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView mEmptyText2 = new TextView(context);
        mEmptyText2.setText("还没有发表任何信息，快去发表吧！");
        mEmptyText2.setLayoutParams(params2);
        // The list shows this text instead of rows while the adapter is empty.
        publishListView.setEmptyView(mEmptyText2);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        publishListView.setOnRefreshListener(new MyPublishedRefreshListener(this));
        publishListView.setRefreshing();
        publishListView.setRefreshing(true);
        requestList();
        // The request is sent even when the device is offline. The connection check only decides
        // whether the fail layout with the open-connection hint appears straight away.
        if (!ConnectionDetector.isConnected(context)) {
            loadFailLayout.setVisibility(View.VISIBLE);
            tipContentTextView.setText(context.getString(R.string.str_open_connect));
        }
        clickAgainTextView.setOnClickListener(new MyPublishedRetryClickListener(this));
    }

    /**
     * Nothing happens when isRefresh is false. Types 1 to 5 edit the row at model.position through
     * applyRefreshChange. Zero or a negative type only puts the list back into refreshing.
     */
    public void onEventMainThread(PariseFoundModel model) {
        if (model.isRefresh) {
            if (model.refreshPositionType > 0) {
                // For types 1 to 3 an empty comment is passed and applyRefreshChange does not use
                // it. For types 4 and 5 the fields of model.comment are copied, so model.comment
                // must be non-null.
                MyPublishedComment comment = new MyPublishedComment();
                if (model.refreshPositionType == 4 || model.refreshPositionType == 5) {
                    comment.setContent(model.comment.getContent());
                    comment.setId(model.comment.getId());
                    comment.setPublishId(model.comment.getPublishId());
                    comment.setToUsername(model.comment.getToUsername());
                    comment.setUserName(model.comment.getUserName());
                    comment.setUserId(model.comment.getUserId());
                }
                applyRefreshChange(model.refreshPositionType, model.position, comment);
            } else {
                publishListView.setRefreshing();
            }
        }
    }

    public void onEventMainThread(MyPublishedModel model) {
        // Events with isRefresh true are ignored by this handler.
        if (!model.isRefresh) {
            isLoadingMore = false;
            // Success needs both isSuccess and code 0. For example, isSuccess true with code 1
            // takes the failure branch with no toast, while isSuccess false takes it and also
            // shows the loading-error message.
            if (model.isSuccess && model.code == 0) {
                hasLoadedData = true;
                loadFailLayout.setVisibility(View.GONE);// 加载数据成功，隐藏网络提示
                // BOTH enables pull-up for more. On a pull-down that returns fewer than 10 items,
                // e.g. 7, the mode goes back to pull-from-start only, so a short first page offers
                // no pull-up.
                publishListView.setMode(PullToRefreshBase.Mode.BOTH);
                publishListView.onRefreshComplete(true);
                if (pullType.equals("down")) {
                    if (model.founds.size() < 10) {
                        publishListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    publishedAdapter.setItems(model.founds);

                } else {
                    // A null or empty page on pull-up shows the no-more message and returns before
                    // notifyDataSetChanged, leaving the adapter unchanged.
                    if (model.founds == null || model.founds.size() <= 0) {
                        DialogUtils.showMessageRes(context, R.string.loading_no_more);
                        return;
                    } else {// 有数据显示，否则显示没有数据
                        publishedAdapter.addAll(model.founds);
                    }
                }
                publishedAdapter.notifyDataSetChanged();
            } else {
                publishListView.onRefreshComplete(false);
                // Only a failure before any successful load shows the fail layout.
                if (!hasLoadedData) {
                    loadFailLayout.setVisibility(View.VISIBLE);// 加载数据失败，并且从没有加载过，显示网络提示
                }
            }
            // This check runs after both branches. A failed request therefore completes the
            // refresh, may show the fail layout, and also shows the error toast.
            if (!model.isSuccess) {
                DialogUtils.showMessageRes(context, R.string.loading_more_error);
            }
        }
    }

    /**
     * 公共部分，更新评论数据
     */
    private void applyRefreshChange(int type, int position, MyPublishedComment comment) {
        // When getItem gives null, the whole change is skipped, including notifyDataSetChanged.
        MyPublished item = publishedAdapter.getItem(position);
        if (item != null) {
            // Type 1 appends one praise for the current session user. If the item had no list, a
            // new one is created, and the list is stored back with setCirclePraiseList so the item
            // keeps it.
            if (type == 1) {// 套圈
                List<MyPublishedPraise> praiseList = item.getMyPublishedPraiseList();
                if (praiseList == null) {
                    praiseList = new ArrayList<MyPublishedPraise>();
                }
                MyPublishedPraise p = new MyPublishedPraise();
                p.setUserName(currentUserName);
                p.setUserId(userCode);
                praiseList.add(p);
                item.setCirclePraiseList(praiseList);
            } else if (type == 2) {// 取消套圈
                List<MyPublishedPraise> praiseList = item.getMyPublishedPraiseList();
                if (praiseList == null) {
                    // If the item has no praise list, the method returns before
                    // notifyDataSetChanged.
                    return;
                } else {
                    // Only the first praise whose user id equals userCode is removed. If none
                    // matches, the list is stored back unchanged.
                    for (Iterator<MyPublishedPraise> it = praiseList.iterator(); it.hasNext();) {
                        MyPublishedPraise pp = it.next();
                        if (pp.getUserId().equals(userCode)) {
                            it.remove();
                            break;
                        }
                    }
                }
                item.setCirclePraiseList(praiseList);
            } else if (type == 3) {// 删除
                publishedAdapter.removeItem(position);
            } else if (type == 4) {// 添加评论
                // The third argument tells the adapter whether this is a new comment (1) or a
                // reply (2).
                publishedAdapter.addComment(position, comment, 1);
            } else if (type == 5) {// 回复评论
                publishedAdapter.addComment(position, comment, 2);
            }
            publishedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering first stops further events from reaching this fragment. The adapter's
        // requests and the last list request are then cancelled.
        publishedAdapter.cancelRequests();
        if (foundRequest != null) {
            foundRequest.cancel();
        }
        super.onDestroy();
    }

    /**
     * Nothing is returned. foundRequest keeps only the most recent request, and that is the one
     * onDestroy cancels.
     */
    final void requestList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pullType", pullType);
        params.put("index", pageIndex);
        params.put("userCode", userCode);
        foundRequest = new CircleFoundRequestProvider(context).buildRequest(params);
        foundRequest.send();
    }
}
