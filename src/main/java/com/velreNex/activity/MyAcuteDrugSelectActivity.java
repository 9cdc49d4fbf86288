/*
 * Lets the user pick acute drugs in an embedded fragment and submits the choice to the server.
 * `initData` reads the model from the intent and prepares an empty selection list, `initViews`
 * mounts the fragment, and the header listener triggers `submitDrugs`. The save result returns as
 * an EventBus event: success closes the screen, and failure keeps it open with a toast.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyAcuteDrugSelectFragment;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.DrugClassify;
import com.velreNex.mode.AcuteMedicineModel;
import com.velreNex.mode.DrugSaveModel;
import com.velreNex.request.DrugSaveRequest;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;

/**
 * com.velreNex.activity
 * 类名称：MyAcuteDrugSelectActivity
 */
public class MyAcuteDrugSelectActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    /** 自定义加载条 */
    private LoadingView loadingView;
    public AcuteMedicineModel acuteMedicine;
    /** 顶部的标题 */
    private HeaderView header;
    private MyAcuteDrugSelectFragment drugSelectFragment;
    /**
     * Starts empty in `initData`; it is public so other classes can reach it.
     */
    public ArrayList<DrugClassify.DrugItem> selectedDrugs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in `onDestroy`, so the `DrugSaveModel` event reaches
        // this screen for its whole lifetime.
        super.onCreate(savedInstanceState);
        // 注册
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        acuteMedicine = (AcuteMedicineModel) getIntent().getSerializableExtra("acuteMedicineModel");
        selectedDrugs = new ArrayList<DrugClassify.DrugItem>();
        fragmentManager = getSupportFragmentManager();
        drugSelectFragment = new MyAcuteDrugSelectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_acute_drug;
    }

    @Override
    protected void initViews() {
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        // 顶部标题
        header = (HeaderView) findViewById(R.id.headerView);

        header.setRightButtonText("确定");

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever is in the container with the selection fragment, tagged "ACUTE".
        transaction.replace(R.id.publish_fl, drugSelectFragment, "ACUTE");
        transaction.commit();

    }

    @Override
    protected void initListeners() {
        header.setOnHeaderClickListener(new AcuteDrugSelectHeaderListener(this));
    }

    public void submitDrugs(StringBuffer selectedDrugs) {
        // Shows the loading view until the save event hides it; the selection is sent as the
        // buffer's text for the current user.
        loadingView.setVisibility(View.VISIBLE);
        DrugSaveRequest drugSaveRequest = new DrugSaveRequest(this,
                UserSession.getUserId(), "0", selectedDrugs.toString());
        drugSaveRequest.execute();
    }

    /**
     * 提交结果
     * @param model
     */
    public void onEventMainThread(DrugSaveModel model) {
        // The loading view is hidden for both outcomes; on failure the screen stays open so the
        // user can submit again.
        loadingView.setVisibility(View.GONE);

        if (model.isSuccess) {
            finish();
        }
        else {
            Toast.makeText(this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // 注销
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
