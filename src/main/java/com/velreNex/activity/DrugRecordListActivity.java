/*
 * Lists drug records in a pull-to-refresh list fed by DrugRecordRequest. initViews builds the
 * adapter and starts the first load. The response comes back on the main thread as a
 * DrugRecordModel event, which initData registered for. loadMode decides whether a response
 * replaces the items (down) or is appended, and pageIndex is sent as the request's index.
 */
package com.velreNex.activity;

import android.widget.Button;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.DrugRecordAdapter;
import com.velreNex.mode.DrugRecordModel;
import com.velreNex.request.DrugRecordRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class DrugRecordListActivity extends BaseActivity {

    private HeaderView headerView;
    private PullToRefreshListView listView;
    DrugRecordAdapter adapter;
    private Button backButton;

    private DrugRecordRequest request;

    String loadMode = "down";
    int pageIndex = 0;
    boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_record_list;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        listView = (PullToRefreshListView) findViewById(R.id.lv_drug_record);
        backButton = (Button) findViewById(R.id.btn_back);
        adapter = new DrugRecordAdapter(this);
        // Only pull-down is enabled until the first successful load decides whether pull-up
        // loading should be offered.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(adapter);
        loadRecords();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        headerView.setOnHeaderClickListener(new DrugRecordListBackListener(this));
        backButton.setOnClickListener(new DrugRecordListCancelClickListener(this));
        listView.setOnRefreshListener(new DrugRecordListRefreshListener(this));
    }

    public void onEventMainThread(DrugRecordModel event) {
        if (event.isSuccess) {
            loading = false;
            // Both directions are enabled first, and the check below narrows back to pull-down
            // when a down load returns fewer than 10 records. For example, 7 records leave only
            // pull-down, while 10 keep both.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.onRefreshComplete();
            if (loadMode.equals("down")) {
                if (event.drugRecords.size() < 10) {//数据没有足够10个时，不显示 上拉加载
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.setItems(event.drugRecords);
            } else {
                if (event.drugRecords != null && event.drugRecords.size() > 0) {
                    adapter.addAll(event.drugRecords);
                } else {
                    DialogUtils.showMessageRes(this, R.string.loading_no_more);
                    // Returning early skips notifyDataSetChanged, since the list did not change.
                    return;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // 失败
            loading = false;
            // A failure leaves the items and the list mode as they were. It only ends the refresh
            // indicator and shows a message.
            listView.onRefreshComplete();
            DialogUtils.showMessageRes(this, R.string.toast_load_fail);
        }
    }

    final void loadRecords() {
        HashMap<String, Object> params = new HashMap<>();
        // The request carries only pageIndex, under the key index.
        params.put("index", pageIndex);
        request = new DrugRecordRequest(this, params);
        request.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancel();
        }
    }
}
