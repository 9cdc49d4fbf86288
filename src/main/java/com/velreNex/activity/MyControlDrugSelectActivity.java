/*
 * Lets the user pick drugs in a fragment and submit them. The model taken from the intent and the
 * selectedDrugs list, which starts empty, are public fields. submitDrugs shows the loading view
 * and sends the ids. The save result arrives over EventBus on the main thread and either closes
 * the screen or shows a toast. Registering in onCreate is paired with unregistering in onDestroy.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.MyControlDrugSelectFragment;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.DrugClassify;
import com.velreNex.mode.ControlMedicineModel;
import com.velreNex.mode.DrugSaveModel;
import com.velreNex.request.DrugSaveRequest;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class MyControlDrugSelectActivity extends BaseActivity {

	private FragmentManager fragmentManager;

	private HeaderView headerView;

	private MyControlDrugSelectFragment drugFragment;
	public ArrayList<DrugClassify.DrugItem> selectedDrugs;
	public ControlMedicineModel acuteMedicineModel;
	private LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers after super.onCreate so the DrugSaveModel result can reach onEventMainThread;
		// onDestroy undoes this.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		acuteMedicineModel = (ControlMedicineModel) getIntent()
				.getSerializableExtra("acuteMedicineModel");
		selectedDrugs = new ArrayList<DrugClassify.DrugItem>();
		fragmentManager = getSupportFragmentManager();
		drugFragment = new MyControlDrugSelectFragment();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_control_drug;
	}

	@Override
	protected void initViews() {
		loadingView=(LoadingView)findViewById(R.id.loadingView);
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("确定");
		FeeDoctorApplication app = (FeeDoctorApplication) getApplication();
		headerView.setTitle(R.string.copd_drug_choose);
		// The tag check keeps an "ACUTE" fragment that is already present from being added twice.
		if (fragmentManager.findFragmentByTag("ACUTE") == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.publish_fl, drugFragment, "ACUTE");
			transaction.commit();
		}

	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new ControlDrugSelectHeaderListener(this));
	}

	public void submitDrugs(StringBuffer idBuffer) {
		loadingView.setVisibility(View.VISIBLE);
		// Sends the current user id, the fixed value "1" and the ids as one string. The caller
		// decides the format of idBuffer.
		new DrugSaveRequest(this, UserSession.getUserId(), "1",
				idBuffer.toString()).execute();
	}
	@SuppressWarnings("unused")
	public void onEventMainThread(DrugSaveModel model){
		// The loading view is hidden before the branch, so it clears on both success and failure;
		// only success finishes the activity.
		loadingView.setVisibility(View.GONE);
		if (model.isSuccess) {
			finish();
		}else{
			Toast.makeText(this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
