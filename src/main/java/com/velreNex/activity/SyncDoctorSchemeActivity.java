/*
 * Fetches the logged-in user's doctor prescription from the server and shows either a success view
 * or a failure prompt. The request is started by a runnable posted 1 second after setup, or again
 * by the sync-again button through syncScheme. Its reply comes back as an EventBus event, which
 * opens the patient data check screen once and fills the doctor and training sections. It also
 * requests the server time, and that reply uses the stored scheme to save the patient's age,
 * height and sex to preferences. The confirm button either returns to the main screen or posts a
 * finish event and closes.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.adapter.DoctorSchemeAdapter;
import com.velreNex.mode.FinishModel;
import com.velreNex.mode.ServiceTimeModel;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.request.GetServiceTimeRequest;
import com.velreNex.request.SyncSchemeRequest;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.NoScrollListView;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * @des 同步医生方案  （补同步重新同步）
 */
public class SyncDoctorSchemeActivity extends BaseActivity implements View.OnClickListener {
    private HeaderView headerView;/*头*/
    private RelativeLayout syncFailedLayout;/*同步没成功*/
    private LinearLayout syncSuccessLayout;/*同步成功*/
    private Button syncAgainButton;/*再次同步*/
    private Button supportHospitalButton;/*支持医院*/
    private TextView promptText;/*提示内容*/
    private LinearLayout oxygenLayout;/*氧气*/
    private TextView oxygenFlowText;
    private TextView weekCompleteText;
    private LinearLayout doctorInfoLayout;/*大夫信息*/
    private TextView doctorNameText;
    private TextView doctorPositionText;
    private TextView doctorDepartmentText;
    private TextView doctorHospitalText;
    private TextView schemeTimeText;
    private TextView schemeCycleText;/*训练周期*/
    private Button confirmButton; /*确定按钮*/
    private NoScrollListView sportListView;/*相关运动训练*/
    private DoctorSchemeAdapter schemeAdapter;
    private SyncSchemeRequest syncRequest;//同步方案 请求
    private SyncSchemeModel schemeModel;
    private String loginName; /*登录名  电话*/
    private boolean isRegist;// 是否注册跳转过来
    private boolean initialized = true;
    private String fromPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync_doctor_scheme;
    }

    @Override
    protected void initData() {
        super.initData();
        // Login phone number from preferences, default empty, sent as the phone parameter in
        // syncScheme.
        loginName = SharedPrefsHelper.getInstance(this).getString("loginName", "");
        // Registered before any request so the reply events reach this activity; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        schemeAdapter = new DoctorSchemeAdapter(this);
        Intent intent = getIntent();
        isRegist = intent.getBooleanExtra("isRegist", false);
        fromPage = intent.getStringExtra("from");
    }

    @Override
    protected void initViews() {
        headerView  = (HeaderView) findViewById(R.id.headerView);
        syncFailedLayout = (RelativeLayout) findViewById(R.id.sync_failed);
        syncSuccessLayout = (LinearLayout) findViewById(R.id.sync_success);
        syncAgainButton= (Button) findViewById(R.id.btn_sync_again);
        supportHospitalButton  = (Button) findViewById(R.id.btn_support_hospital);
        promptText = (TextView) findViewById(R.id.tv_prompt_content);
        oxygenLayout =(LinearLayout) findViewById(R.id.ll_oxygenTherapy);
        oxygenFlowText = (TextView) findViewById(R.id.tv_oxygen_flow);
        weekCompleteText = (TextView) findViewById(R.id.tv_week_complete);
        doctorInfoLayout = (LinearLayout) findViewById(R.id.ll_doctor_info);
        // Lets the doctor info block take initial focus when the screen opens.
        doctorInfoLayout.setFocusable(true);
        doctorInfoLayout.setFocusableInTouchMode(true);
        doctorInfoLayout.requestFocus();
        doctorNameText = (TextView) findViewById(R.id.tv_doctor_name);
        doctorPositionText = (TextView) findViewById(R.id.tv_doctor_position);
        doctorDepartmentText = (TextView) findViewById(R.id.tv_doctor_department);
        doctorHospitalText = (TextView) findViewById(R.id.tv_doctor_hospital);
        schemeTimeText = (TextView) findViewById(R.id.tv_scheme_time);
        schemeCycleText = (TextView) findViewById(R.id.tv_scheme_cycle);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        sportListView = (NoScrollListView) findViewById(R.id.nsl_doctor_scheme);
        sportListView.setAdapter(schemeAdapter);
        syncAgainButton.setOnClickListener(this);
        supportHospitalButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        headerView.setOnHeaderClickListener(new SyncDoctorSchemeHeaderListener(this));
        // The posted runnable starts 1000 ms after listeners are set.
        new Handler().postDelayed(new SyncDoctorSchemeRunnable(this), 1000);
    }
    /**
     * Finishes only on code 1; the code-2 event this activity posts from the confirm button does
     * not match here.
     */
    public void onEventMainThread(FinishModel model) {
        if (model.isSuccess && model.finishCode == 1) {
            finish();
        }
    }

    /**
     * 回调结果
     */
    @SuppressWarnings("deprecation")
	public void onEventMainThread(ServiceTimeModel model) {
        // Computes age from the server time and saves profile fields; it reads schemeModel, which
        // the scheme reply stores before requesting this time, and any parse or null error is
        // caught and printed.
        if (model.isSuccess) {
        	long serviceTime=model.getTimeStamps();
        	try {
        		 SimpleDateFormat formatter = new SimpleDateFormat(
        	                "yyyy-MM-dd", Locale.CHINA);
        		if (!TextUtils.isEmpty(schemeModel.info.getBirthday())) {
        			Date birthday=formatter.parse(schemeModel.info.getBirthday());
        			// Age in years as a fraction over 365-day years, treating the server time as
        			// milliseconds like getTime(): a gap of 31,536,000,000 ms gives 1.0.
        			double daa=(double)(serviceTime-birthday.getTime())/1000/60/60/24/365;
        			SharedPrefsHelper.getInstance(this).putString("agenew", String.valueOf(daa));
        		}
        		if (!TextUtils.isEmpty(schemeModel.info.getHeight())) {
        			SharedPrefsHelper.getInstance(this).putString("height", schemeModel.info.getHeight());
        		}
        		if (!TextUtils.isEmpty(schemeModel.info.getSex())) {
        			SharedPrefsHelper.getInstance(this).putString("sex", schemeModel.info.getSex());
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	}
    }

    /**
     * 普通网络请求结果
     */
    public void onEventMainThread(SyncSchemeModel model) {
        // Handles only replies whose from value matches the tag syncScheme puts in its request.
        if (CalendarUtils.isEqual("SyncDoctorSchemeActivity", model.from)) {
            if (model.isSuccess) {
                // Stored before the time request so the ServiceTimeModel handler can read the
                // patient info.
                schemeModel = model;
                GetServiceTimeRequest request = new GetServiceTimeRequest(this);
                request.execute();
                if (model.prescription != null && !TextUtils.isEmpty(model.prescription.getPreId())) {
                    // 处理跳转 不在跳转回去
                    if (!PatientDataValidationActivity.fromOther) {
                        Intent intent = new Intent(this, PatientDataValidationActivity.class);
                        intent.putExtra("patientInfo", model.info);
                        intent.putExtra("isRegist", isRegist);
                        startActivity(intent);
                        PatientDataValidationActivity.fromOther = true;
                    }
                    // 同步成功
                    syncFailedLayout.setVisibility(View.GONE);
                    syncSuccessLayout.setVisibility(View.VISIBLE);
                    headerView.setTitle(R.string.sync_success);
                    showDoctorInfo(model);
                    schemeAdapter.setItems(model.prescription.sportLists);
                    schemeAdapter.notifyDataSetChanged();
                } else {
                    // For a user coming from registration, no prescription means going straight to
                    // the main screen instead of showing the notice.
                    if (isRegist) {
                        syncFailedLayout.setVisibility(View.VISIBLE);
                        syncSuccessLayout.setVisibility(View.GONE);
                    	returnToMain();
                    } else {
                        // 同步失败
                        syncFailedLayout.setVisibility(View.VISIBLE);
                        syncSuccessLayout.setVisibility(View.GONE);
                        headerView.setTitle(R.string.sync);
                        promptText.setText(model.getNotice());
                    }
                }
            }
        }

    }

    /**
     * Sets each field only when its value is non-empty, so missing values keep the layout's
     * defaults.
     */
    private void showDoctorInfo(SyncSchemeModel model) {
        SyncSchemeModel.Doctor doctor = model.prescription.doctor;
        if (!CalendarUtils.isEmpty(doctor.getName())) {
            doctorNameText.setText(doctor.getName());
        }
        if (!CalendarUtils.isEmpty(doctor.getPosition())) {
            doctorPositionText.setText(doctor.getPosition());
        }
        if (!CalendarUtils.isEmpty(doctor.getHospital())) {
            doctorHospitalText.setText(doctor.getHospital());
        }
        if (!CalendarUtils.isEmpty(doctor.getDepartment())) {
            doctorDepartmentText.setText(doctor.getDepartment());
        }
        if (!CalendarUtils.isEmpty(model.prescription.getCreatetime())) {
            schemeTimeText.setText(model.prescription.getCreatetime());
        }
        if (!CalendarUtils.isEmpty(model.prescription.getDuration())) {
            schemeCycleText.setText(model.prescription.getDuration());
        }
        // The oxygen section is hidden only when both duration and flow are the string "0";
        // otherwise both are shown with their units.
        if ("0".equals(model.prescription.oxygenTherapy.getDuration()) && "0".equals(model.prescription.oxygenTherapy.getFlow())) {
            // 不显示
            oxygenLayout.setVisibility(View.GONE);
        } else {
            oxygenLayout.setVisibility(View.VISIBLE);
            oxygenFlowText.setText(model.prescription.oxygenTherapy.getFlow() + "L/min");
            weekCompleteText.setText(model.prescription.oxygenTherapy.getDuration() + "小时");
        }
    }

    //同步方案
    void syncScheme(int isSync) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("phone", loginName);
        param.put("from", "SyncDoctorSchemeActivity");
        param.put("isSync", isSync);
        syncRequest = new SyncSchemeRequest(this, param);
        syncRequest.execute();
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Class<?> clazz = null;
        switch (v.getId()) {
            case R.id.btn_sync_again:
                // Retrying sends isSync 0.
                syncScheme(0);
                break;
            case R.id.btn_support_hospital:
                // 支持医院
                clazz = SupportHospitalActivity.class;
                break;
            case R.id.btn_confirm:
                // 点击确定
                if (isRegist) {
                    returnToMain();
                } else {
                    FinishModel finishModel = new FinishModel();
                    finishModel.finishCode = 2;
                    finishModel.isSuccess = true;
                    EventBus.getDefault().post(finishModel);
                    finish();
                }
                break;
            default:
                break;
        }
        if (clazz != null) {
            intent.setClass(this, clazz);
            startActivity(intent);

        }
    }
 // 回到主界面
    private void returnToMain() {
    	Intent it=new Intent(SyncDoctorSchemeActivity.this  ,  MainActivity.class);
    	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(it);
    	if (MainActivity.activities.size()>0) {
    		for (Activity act : MainActivity.activities) {
    			if (act!=null) {
    				act.finish();
    			}
    		}
    	}
    }
    /**
     * Cancels any pending scheme request so its reply does not arrive after unregistering.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (syncRequest != null) {
            syncRequest.cancel();
        }
    }

}
