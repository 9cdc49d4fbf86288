/*
 * Shows a treatment screen with four sections: a banner carousel, prescribed medication,
 * monitoring equipment and a paged medicine list. Each section is filled by its own request, and
 * the results arrive as EventBus events on the main thread. loadData starts all four requests.
 * Each onEventMainThread handler updates its section and passes its success flag to handleResult,
 * which counts successes against requestTotal to decide when to end the pull-to-refresh and
 * whether to show the load-failure view. pullType and pageIndex are shared state, read by the
 * request builders and by the medicine-list handler to choose between replacing and appending.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.applibs.widget.CarouselView;
import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.adapter.MonitoringEquipmentListAdapter;
import com.velreNex.adapter.PrescribedMedicationAdapter;
import com.velreNex.adapter.RightMedicnieAdapter;
import com.velreNex.mode.MonitorEquipmentModel;
import com.velreNex.mode.PrescribedMedicationModel;
import com.velreNex.mode.RightMedicineModel;
import com.velreNex.mode.StandardTreatmentBannerModel;
import com.velreNex.mode.UnbindDeviceModel;
import com.velreNex.request.MonitorDataRequest;
import com.velreNex.request.PrescribedMedicationRequest;
import com.velreNex.request.Request;
import com.velreNex.request.StandardTreatmentBannerReuest;
import com.velreNex.request.UnbindDeviceRequest;
import com.velreNex.request.provider.MedicineListRequestProvider;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.ViewSizeUtil;
import com.velreNex.view.LoadFailView;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LinearLayoutForListView;
import com.velreNex.widget.NoScrollListView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class StandardTreatmentActivity extends BaseActivity implements View.OnClickListener {

    private HeaderView header;
    private NoScrollListView correctMedicationListView;
    private CarouselView carouselView;
    PullToRefreshScrollView pullToRefreshScrollView;
    private StandardTreatmentBannerReuest bannerRequest;
    private LinearLayoutForListView prescribedMedicationListView;
    private PrescribedMedicationAdapter prescribedMedicationAdapter;
    private LinearLayoutForListView monitorListView;
    private MonitoringEquipmentListAdapter monitoringEquipmentAdapter;
    private MonitorDataRequest monitorEquipmentRequest;
    RightMedicnieAdapter rightMedicineAdapter;
    private Request medicineListRequest;
    /**
     * "down" makes the next medicine-list response replace the list and "up" makes it append; the
     * value is also sent with the prescribed, monitor and medicine-list requests.
     */
    String pullType = "down";
    private int medicineType = 0;
    /**
     * Zero-based page of the medicine list; reset to 0 on pull-down and in onResume, and
     * incremented on each pull-up.
     */
    int pageIndex = 0;
    View mainView;
    LoadFailView loadingView;
    private PrescribedMedicationRequest prescribedMedicationRequest;
    /**
     * Stays true until one round reaches requestTotal successes; while true, a failure shows the
     * load-failure view, and onResume skips its reload.
     */
    boolean initialLoad = true;
    /**
     * Successful responses in the current round; reset by loadData and whenever the count reaches
     * requestTotal.
     */
    private int responseCount = 0;
    /**
     * Matches the four requests loadData starts: banner, prescribed medication, monitor equipment
     * and medicine list.
     */
    private final int requestTotal = 4;
    private UnbindDeviceRequest unbindRequest;

    @Override
    protected void initData() {
        prescribedMedicationAdapter = new PrescribedMedicationAdapter(this, medicineType);
        monitoringEquipmentAdapter = new MonitoringEquipmentListAdapter(this);
        rightMedicineAdapter = new RightMedicnieAdapter(this);
        // Registering is what lets the onEventMainThread methods receive responses; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standard_treatment;
    }

    @Override
    protected void initViews() {
        header = (HeaderView) findViewById(R.id.headerView);
        header.setRightButtonText("动态");
        prescribedMedicationListView = (LinearLayoutForListView) findViewById(R.id.prescribedMedicationListView);
        prescribedMedicationListView.setAdapter(prescribedMedicationAdapter);
        monitorListView = (LinearLayoutForListView) findViewById(R.id.monitorListView);
        monitorListView.setAdapter(monitoringEquipmentAdapter);
        carouselView = (CarouselView) findViewById(R.id.carouse_view);
        ViewSizeUtil.setSizeByRatio(this, carouselView, ViewSizeUtil.TYPE_WIDTH, 2.5f);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_medication_monitor);
        correctMedicationListView = (NoScrollListView) findViewById(R.id.nsv_correct_medication);
        // 让轮播图获取焦点
        carouselView.setFocusable(true);
        carouselView.setFocusableInTouchMode(true);
        carouselView.requestFocus();
        correctMedicationListView.setAdapter(rightMedicineAdapter);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        FrameLayout loadingViewContainer = (FrameLayout) findViewById(R.id.fl_container);
        // Retry reloads every section as a pull-down but leaves pageIndex unchanged.
        loadingView = new LoadFailView(this, loadingViewContainer, new LoadFailView.OnRetryListener() {
            @Override
            public void onRetry() {
                pullType = "down";
                loadData();
            }
        });
        mainView = findViewById(R.id.ll_main);
    }

    @Override
    protected void initListeners() {
        header.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void butonRightIvOnClick() {
                Intent intent = new Intent(StandardTreatmentActivity.this, DynaimcActivity.class);
                startActivity(intent);
            }

            @Override
            public void butonOnClick() {
                finish();
            }
        });
        findViewById(R.id.iv_help).setOnClickListener(this);
        findViewById(R.id.btn_add_medicine).setOnClickListener(this);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down goes back to page 0 and reloads all four sections.
                pullType = "down";
                pageIndex = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up fetches only the next page of the medicine list; the other sections stay
                // as they are.
                pullType = "up";
                pageIndex++;
                requestMedicineList();
            }
        });
        // Puts the scroll view into its refreshing state at startup so the indicator shows.
        pullToRefreshScrollView.setRefreshing();
        pullToRefreshScrollView.setRefreshing(true);
    }

    /**
     * Only the failure view is toggled; the main content is set visible either way.
     */
    private void showLoading(boolean visible) {
        loadingView.setLoadFailVisible(visible);
        mainView.setVisibility(View.VISIBLE);
    }

    /**
     * Example on the first load: three successes leave responseCount at 3 and the refresh keeps
     * running. The fourth raises it to 4, which hides the failure view, ends the refresh, clears
     * initialLoad and resets the count. A failure during the first load ends the refresh at once
     * and shows the failure view. Later rounds always hide that view, and they end the refresh
     * either on a failure or when the count reaches 4.
     */
    private void handleResult(boolean result) {
        if (result) {
            responseCount ++;
        }
        if (initialLoad) {
            if (!result) {
                pullToRefreshScrollView.onRefreshComplete(result);
                showLoading(true);
            } else {
                if (responseCount >= requestTotal) {
                    showLoading(false);
                    initialLoad = false;
                    responseCount = 0;
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        } else {
            showLoading(false);
            if (responseCount >= requestTotal) {
                pullToRefreshScrollView.onRefreshComplete();
                responseCount = 0;
            } else if (!result) {
                pullToRefreshScrollView.onRefreshComplete(result);
            }
        }
    }

    /**
     * Without a connection no request is sent: the refresh is ended as failed, and the failure
     * view is shown only before the first completed load.
     */
    final void loadData() {
        boolean bar = ConnectionDetector.isConnected(this);
        if (bar) {
            // Reset before sending, so that counts left from an earlier round cannot end this one
            // early.
            responseCount = 0;
            requestBanner();
            requestPrescribedMedication();
            requestMonitorEquipment();
            requestMedicineList();
        } else {
            pullToRefreshScrollView.onRefreshComplete(false);
            if (initialLoad) {
                showLoading(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two handled ids open a screen; any other id leaves target null and nothing
        // starts.
        Intent intent = new Intent();
        Class target = null;
        switch (view.getId()) {
            case R.id.iv_help:
                target = InstructionActivity.class;
                break;
            case R.id.btn_add_medicine:
                target = MedicineWareHouse.class;
                // Tells the medicine warehouse screen that it was opened to add a medicine.
                intent.putExtra("isAdd", true);
                break;
            default:
                break;
        }
        if (target != null) {
            intent.setClass(this, target);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further events from reaching this activity; pending requests are
        // then cancelled, and the medicine list is stopped with stop() rather than cancel().
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }
        if (prescribedMedicationRequest != null) {
            prescribedMedicationRequest.cancel();
        }
        if (monitorEquipmentRequest != null) {
            monitorEquipmentRequest.cancel();
        }
        if (medicineListRequest != null) {
            medicineListRequest.stop();
        }
    }

    /**
     * On success, a "down" response replaces the items and an "up" response appends them. A null
     * or empty page on pull-up shows a no-more message and returns before notifyDataSetChanged.
     * Failures only pass through handleResult.
     */
    public void onEventMainThread(RightMedicineModel model) {
        handleResult(model.isSuccess);
        if (model.isSuccess) {
            pullToRefreshScrollView.onRefreshComplete();
            if (pullType.equals("down")) {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                rightMedicineAdapter.setItems(model.rightMedicine);
            } else {
                if (model.rightMedicine != null && model.rightMedicine.size() > 0) {
                    rightMedicineAdapter.addAll(model.rightMedicine);
                    pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    DialogUtils.showMessageRes(this, R.string.loading_no_more);
                    return;
                }
            }
            rightMedicineAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(StandardTreatmentBannerModel bannerModel) {
        handleResult(bannerModel.isSuccess);
        if (bannerModel.isSuccess) {
            pullToRefreshScrollView.onRefreshComplete();
            carouselView.setImageUrls(bannerModel.urls);
        }
    }

    /**
     * Existing child rows are removed and the adapter is attached again, so that the layout is
     * built from the new items.
     */
    public void onEventMainThread(PrescribedMedicationModel model) {
        handleResult(model.isSuccess);
        if (model.isSuccess) {
            prescribedMedicationListView.removeAllViews();
            prescribedMedicationAdapter.setItems(model.list);
            prescribedMedicationListView.setAdapter(prescribedMedicationAdapter);
        }
    }

    public void onEventMainThread(MonitorEquipmentModel model) {
        handleResult(model.isSuccess);
        if (model.isSuccess) {
            monitorListView.removeAllViews();
            monitoringEquipmentAdapter.setItems(model.list);
            // The first device in the list is stored application-wide; size() is called on the
            // list, so a successful model must carry a non-null list.
            if (model.list.size() > 0) {
                FeeDoctorApplication.setEquipmentData(model.list.get(0));
            }
            monitorListView.setAdapter(monitoringEquipmentAdapter);
        }
    }

    private void requestBanner() {
        bannerRequest = new StandardTreatmentBannerReuest(this);
        bannerRequest.execute();
    }

    private void requestPrescribedMedication() {
        prescribedMedicationRequest = new PrescribedMedicationRequest(this, pullType);
        prescribedMedicationRequest.execute();
    }

    private void requestMonitorEquipment() {
        int type = 0;
        // The device type sent is always "0".
        monitorEquipmentRequest = new MonitorDataRequest(this, pullType, type + "");
        monitorEquipmentRequest.execute();
    }

    /**
     * Sends pullType, pageIndex as "index" and a fixed type "1" through
     * MedicineListRequestProvider; the request is kept so onDestroy can stop it.
     */
    public void requestMedicineList() {
        HashMap<String, Object> datas = new HashMap<String, Object>();
        datas.put("pullType", pullType);
        datas.put("index", pageIndex);
        datas.put("type", "1");
        medicineListRequest = new MedicineListRequestProvider(this, 1).createRequest(datas);
        medicineListRequest.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the first load has completed, returning to the screen reloads the monitor,
        // prescribed and medicine-list sections from page 0, but not the banner. These responses
        // still pass through handleResult.
        if (!initialLoad) {
            pullType = "down";
            pageIndex = 0;
            requestMonitorEquipment();
            requestPrescribedMedication();
            requestMedicineList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending requests are cancelled when the screen leaves the foreground; the unbind request
        // is aborted with abort().
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }
        if (prescribedMedicationRequest != null) {
            prescribedMedicationRequest.cancel();
        }
        if (monitorEquipmentRequest != null) {
            monitorEquipmentRequest.cancel();
        }
        if (unbindRequest != null) {
            unbindRequest.abort();
        }
    }

    /**
     * Starts unbinding the device with the given machine id; the result comes back as an
     * UnbindDeviceModel event.
     */
    public void requestUnbind(String machineid) {
        unbindRequest = new UnbindDeviceRequest(this, machineid);
        unbindRequest.execute();
    }

    /**
     * Any message in the response is shown whether or not unbinding worked. On success only the
     * equipment list is reloaded, and this response is not counted by handleResult.
     */
    public void onEventMainThread(UnbindDeviceModel model) {
        if (!TextUtils.isEmpty(model.msg)) {
            DialogUtils.showMessage(this, model.msg);
        }
        if (model.isSuccess) {
            requestMonitorEquipment();
        }
    }
}
