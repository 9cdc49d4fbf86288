/*
 * Shows the patient's details for a check: the user either confirms them, which starts a sync
 * request and closes the screen, or reports an error through a dialog whose buttons lead to other
 * handlers. Patient details come from a serialized PatientInfo extra, and the login phone from
 * SharedPrefsHelper. The screen closes itself on a successful FinishModel event, such as the one
 * PatientCorrectDataActivity posts, and the back key posts the same event before finishing. Static
 * flags record which entry path was last used.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.FinishModel;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.request.SyncSchemeRequest;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 患者信息校验
 */
public class PatientDataValidationActivity extends BaseActivity implements View.OnClickListener {
  /** 头部返回键 */
  private HeaderView header;
  /** 患者姓名 */
  TextView nameText;
  /** 患者性别 */
  TextView sexText;
  /** 患者出生年月 */
  TextView birthdayText;
  /** 患者身份证号 */
  private TextView idText;
  /** 选错 */
  private Button errorButton;
  /** 完全正确 */
  private Button confirmButton;
  /** 患者信息 */
  SyncSchemeModel.PatientInfo patientInfo;
  /** 用户手机号 */
  private String phone;
  /** 是否从注册进入 */
  boolean isRegist;
  /** 是否从主界面进入 */
  public static boolean fromMain = false;
  /** 是否从其他地方进入 */
  public static boolean fromOther = false;

  private SyncSchemeRequest syncRequest;

  @Override protected int getLayoutId() {
    return R.layout.activity_patient_data_validation;
  }

  @Override protected void initData() {
    super.initData();
    EventBus.getDefault().register(this);
    SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(this);
    phone = prefs.getString("loginName", "");

    Intent it = getIntent();
    // Without this extra patientInfo stays null and fillPatientInfo leaves every view as laid out.
    if (it.hasExtra("patientInfo")) {
      patientInfo = (SyncSchemeModel.PatientInfo) it.getSerializableExtra("patientInfo");
    }

    //是否从注册界面进入
    isRegist = it.getBooleanExtra("isRegist", false);
    // fromMain and fromOther are static, so they outlive this instance and are not reset in this
    // class; each launch sets just one of them to true.
    if ("main".equals(it.getStringExtra("from"))) {
      fromMain = true;
    } else {
      fromOther = true;
    }
  }

  @Override protected void initViews() {
    header = (HeaderView) findViewById(R.id.headerView);
    nameText = (TextView) findViewById(R.id.tv_patient_name);
    sexText = (TextView) findViewById(R.id.tv_patient_sex);
    birthdayText = (TextView) findViewById(R.id.tv_patient_birthday);
    idText = (TextView) findViewById(R.id.tv_patient_id);

    errorButton = (Button) findViewById(R.id.btn_error);
    confirmButton = (Button) findViewById(R.id.btn_confirm);

    errorButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  @Override protected void initListeners() {
    super.initListeners();
    header.setOnHeaderClickListener(new PatientDataValidationBackListener(this));
    fillPatientInfo();
  }

  /** 填充信息 */
  private void fillPatientInfo() {
    if (patientInfo != null) {
      nameText.setText(patientInfo.getPatientname());
      sexText.setText(patientInfo.getSex());
      birthdayText.setText(patientInfo.getBirthday());
      String tempId = patientInfo.getIdentitynumber();
      // Masks the last four characters, e.g. 110101199001011234 is shown as 11010119900101****.
      String id = tempId.substring(0, tempId.length() - 4) + "****";
      idText.setText(id);
    }
  }

  /**
   * Any successful FinishModel closes this screen, including the one onKeyDown posts itself.
   */
  public void onEventMainThread(FinishModel finishMode) {
    if (finishMode.isSuccess) {
      finish();
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_error:
        showErrorDialog();
        break;
      case R.id.btn_confirm:
        // The sync request is only started; the screen finishes without waiting for its reply.
        confirmData();
        finish();
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (syncRequest != null) {
      syncRequest.cancel();
    }
  }

  /**
   * Back posts a successful FinishModel so other subscribed screens close as well. The method
   * returns true for every key, so no key reaches the default handling.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        FinishModel finishMode = new FinishModel();
        finishMode.isSuccess = true;
        finishMode.finishCode = 1;
        EventBus.getDefault().post(finishMode);
        finish();
        break;
      default:
        break;
    }
    return true;
  }

  /** 确认患者资料 */
  private void confirmData() {
    HashMap<String, Object> param = new HashMap<String, Object>();
    // isSync 1 and the from tag go to SyncSchemeRequest together with the login phone.
    param.put("phone", phone);
    param.put("isSync", 1);
    param.put("from", "PatientDataValidationActivity");
    syncRequest = new SyncSchemeRequest(this, param);
    syncRequest.execute();
  }

  /** 选错提示框 */
  private void showErrorDialog() {
    AlertDialog dialog = new AlertDialog.Builder(this).create();
    // The dialog is shown before setContentView so the custom view replaces the default layout
    // that showing installs.
    dialog.show();
    View view = View.inflate(this, R.layout.dialog_data_confirm, null);
    dialog.getWindow().setContentView(view);
    ImageView dismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
    Button notMydataButton = (Button) view.findViewById(R.id.btn_not_mydata);
    Button dataErrorButton = (Button) view.findViewById(R.id.btn_data_error);

    // Each listener gets the dialog along with this activity.
    dismiss.setOnClickListener(new PatientDataValidationCancelListener(this, dialog));
    notMydataButton.setOnClickListener(new PatientDataValidationEditListener(this, dialog));
    dataErrorButton.setOnClickListener(new PatientDataValidationEditAltListener(this, dialog));
  }
}
