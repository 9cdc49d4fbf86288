/*
 * Shows a pull-to-refresh list of supported hospitals, fetched through SpecificVideoRequest with a
 * start offset and type 1. The results arrive as SupportHospitalModel events on the main thread.
 * The refresh listener sets startIndex and pullType, which decide what is requested and whether
 * the response replaces or extends the adapter's items. The first request is sent from
 * initListeners. A failed load shows a fail layout whose retry text repeats the request with the
 * current state, and EventBus registration lasts from initData to onDestroy.
 */
package com.velreNex.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.SupportHospitalAdapter;
import com.velreNex.mode.SupportHospitalModel;
import com.velreNex.request.SpecificVideoRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class SupportHospitalActivity extends BaseActivity {

    PullToRefreshListView hospitalListView;
    SupportHospitalAdapter hospitalAdapter;
    RelativeLayout loadFailLayout;
    /**
     * "down" makes the next response replace the list; any other value makes it append.
     */
    String pullType = "down";
    private SupportHospitalModel hospitalModel;
    private SpecificVideoRequest hospitalRequest;
    private TextView retryText;
    private HeaderView header;
    /**
     * Offset of the first hospital to fetch: 0 for a fresh load, or the adapter's item count when
     * loading more.
     */
    int startIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_hospital;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        hospitalAdapter = new SupportHospitalAdapter(this);
    }

    @Override
    protected void initViews() {
        header = (HeaderView) findViewById(R.id.headerView);
        loadFailLayout = (RelativeLayout) findViewById(R.id.layout_load_fail);
        retryText = (TextView) findViewById(R.id.tv_click_again);
        hospitalListView = (PullToRefreshListView) findViewById(R.id.lv_support_hospital);
        // Only pull-down is possible until the first successful response switches the mode to
        // BOTH.
        hospitalListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        hospitalListView.setAdapter(hospitalAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        header.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void butonRightIvOnClick() {

            }

            @Override
            public void butonOnClick() {
                finish();
            }
        });
        hospitalListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Builds a last-updated label from the current time on each refresh.
                String label = DateUtils.formatDateTime(SupportHospitalActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
                String label_format = getString(R.string.pull_down_update_lable, label);

                refreshView.getLoadingLayoutProxy().setPullLabel(
                        getString(R.string.pull_down_label));
                refreshView.getLoadingLayoutProxy().setReleaseLabel(
                        getString(R.string.pull_down_loosen_label));
                refreshView.getLoadingLayoutProxy().setRefreshingLabel(
                        getString(R.string.loadingLabel));
                refreshView.getLoadingLayoutProxy().setReleaseLabel(
                        getString(R.string.pull_down_loosen_label));
                // 设置最后更新时间label
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        label_format);
                // Pull-from-start resets startIndex to 0 and pullType to "down" so the response
                // replaces the list; pull-from-end requests from the current list size and appends.
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        startIndex = 0;
                        pullType = "down";
                        requestHospitals();
                        break;
                    case PULL_FROM_END:
                        startIndex = hospitalAdapter.getCount();
                        pullType = "up";
                        requestHospitals();
                        break;
                }
            }
        });
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current startIndex and pullType, so a failed load-more is
                // repeated as a load-more.
                requestHospitals();
            }
        });
        // Sends the first request as soon as the listeners are set, with startIndex at its default
        // of 0.
        requestHospitals();

    }

    /**
     * Only models of type 1 are handled, and other types are ignored. On success the fail layout
     * is hidden and paging in both directions is enabled. For an "up" response, a null or empty
     * page shows a no-more message instead of changing the list. On failure the refresh ends as
     * failed and the fail layout is shown.
     */
    public void onEventMainThread(SupportHospitalModel supportHospitalModel) {
        if (supportHospitalModel.type == 1) {
            if (supportHospitalModel.isSuccess) {
                hospitalListView.onRefreshComplete(true);
                hospitalListView.setMode(PullToRefreshBase.Mode.BOTH);
                loadFailLayout.setVisibility(View.GONE);
                if (pullType == "down") {
                    hospitalAdapter.setItems(supportHospitalModel.supportHospitals);
                } else {
                    if (supportHospitalModel.supportHospitals != null && supportHospitalModel.supportHospitals.size() > 0) {
                        hospitalAdapter.addAll(supportHospitalModel.supportHospitals);
                    } else {
                        DialogUtils.showMessageRes(this, R.string.loading_no_more);
                    }
                }
            } else {
                hospitalListView.onRefreshComplete(false);
                loadFailLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    final void requestHospitals() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Example: with 20 hospitals in the adapter, a pull-up sends start 20 and type 1.
        data.put("start", startIndex);
        data.put("type", 1);
        hospitalRequest = new SpecificVideoRequest(this, data);
        hospitalRequest.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no further events reach this activity, and any pending hospital
        // request is aborted.
        EventBus.getDefault().unregister(this);
        if (hospitalRequest != null) {
            hospitalRequest.abort();
        }
    }
}
