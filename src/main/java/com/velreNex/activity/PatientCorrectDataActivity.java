/*
 * Shows a patient's name, sex, birthday and ID number for correction, starting from intent extras,
 * and sends the edited values together with the originals to the server. Name, sex and ID are
 * edited in other activities whose results come back as RealnameEvent, SexEvent and
 * EditPatientIdModel events that overwrite the text views; the birthday is picked in a
 * SelectDateTimeDialog. On confirm, validateInput must pass before submitCorrection starts the
 * request, and the screen then leaves at once, either to MainActivity when reached from
 * registration or by posting a FinishModel and finishing. onDestroy unregisters from EventBus and
 * cancels any request still held.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.EditPatientIdModel;
import com.velreNex.mode.FinishModel;
import com.velreNex.mode.RealnameEvent;
import com.velreNex.mode.SexEvent;
import com.velreNex.request.CorrectPatientDataRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.view.SelectDateTimeDialog;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 更正资料
 */
public class PatientCorrectDataActivity extends BaseActivity implements View.OnClickListener {
  /** 头部返回键 */
  private HeaderView header;
  /** 患者姓名 */
  private TextView nameText;
  /** 患者性别 */
  private TextView sexText;
  /** 患者出生年月 */
  TextView birthdayText;
  /** 患者身份证号 */
  private TextView idText;
  /** 姓名 */
  private RelativeLayout nameLayout;
  /** 性别 */
  private RelativeLayout sexLayout;
  /** 出生年月 */
  private RelativeLayout birthdayLayout;
  /** 身份证 */
  private RelativeLayout idLayout;

  /** 确认 */
  private Button confirmButton;

  /** 是否从注册界面进入 */
  private boolean isRegist;

  /**
   * Hold the extras as received; they are sent as the old* parameters next to the edited values,
   * so the server sees both.
   */
  private String originalName;
  private String originalSex;
  private String originalBirthday;
  private String originalId;

  private CorrectPatientDataRequest correctRequest;

  /** 时间选择 */
  private SelectDateTimeDialog.DateTimeSelectedListener dateSetListener;

  @Override protected int getLayoutId() {
    return R.layout.activity_correct_data;
  }

  @Override protected void initData() {
    super.initData();
    EventBus.getDefault().register(this);

    // isRegist stays false when the extra is missing, because the default passed is the field's
    // own initial value.
    Intent intent = this.getIntent();
    originalName = intent.getStringExtra("patientName");
    originalSex = intent.getStringExtra("patientSex");
    originalBirthday = intent.getStringExtra("patientBirthday");
    originalId = intent.getStringExtra("patientId");
    //是否从注册界面进入
    isRegist = intent.getBooleanExtra("isRegist", isRegist);
  }

  @Override protected void initViews() {
    header = (HeaderView) findViewById(R.id.headerView);
    nameText = (TextView) findViewById(R.id.tv_patient_name);
    sexText = (TextView) findViewById(R.id.tv_patient_sex);
    birthdayText = (TextView) findViewById(R.id.tv_patient_birthday);
    idText = (TextView) findViewById(R.id.tv_patient_id);

    nameLayout = (RelativeLayout) findViewById(R.id.rl_patient_name);
    sexLayout = (RelativeLayout) findViewById(R.id.rl_patient_sex);
    birthdayLayout = (RelativeLayout) findViewById(R.id.rl_patient_birthday);
    idLayout = (RelativeLayout) findViewById(R.id.rl_patient_id);

    confirmButton = (Button) findViewById(R.id.btn_confirm);

    nameLayout.setOnClickListener(this);
    sexLayout.setOnClickListener(this);
    birthdayLayout.setOnClickListener(this);
    idLayout.setOnClickListener(this);

    confirmButton.setOnClickListener(this);
  }

  @Override protected void initListeners() {
    super.initListeners();
    header.setOnHeaderClickListener(new PatientCorrectDataBackListener(this));

    // Missing or empty extras leave the layout's default text in that view.
    fillViews();

    // The listener must exist before a birthday click, since onClick passes it to the dialog.
    dateSetListener = new PatientCorrectDataDateCallback(this);
  }

  /***
   * 填充资料
   */
  private void fillViews() {
    if (!CalendarUtils.isEmpty(originalName)) {
      nameText.setText(originalName);
    }
    if (!CalendarUtils.isEmpty(originalSex)) {
      sexText.setText(originalSex);
    }
    if (!CalendarUtils.isEmpty(originalBirthday)) {
      birthdayText.setText(originalBirthday);
    }
    if (!CalendarUtils.isEmpty(originalId)) {
      idText.setText(originalId);
    }
  }

  @Override public void onClick(View v) {
    Class<?> cls = null;
    Intent intent = new Intent();

    switch (v.getId()) {
      // The edit screen is opened with startActivity, not for a result; its value comes back
      // through the matching onEventMainThread handler.
      case R.id.rl_patient_name:
        cls = EditRealnameActivity.class;
        intent.putExtra("from", "PatientCorrectDataActivity");
        break;
      case R.id.rl_patient_sex:
        cls = EditSexActivity.class;
        intent.putExtra("from", "PatientCorrectDataActivity");
        break;
      case R.id.rl_patient_birthday:
        // The dialog opens at the current date and time, not at the birthday already shown.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        new SelectDateTimeDialog(this, format.format(date), dateSetListener, true).show();
        break;
      case R.id.rl_patient_id:
        cls = EditPatientIdActivity.class;
        break;
      case R.id.btn_confirm:
        // The navigation below runs only when validateInput passed. It leaves either for
        // MainActivity or by finishing.
        if (!validateInput()) {
          break;
        }
        // submitCorrection only starts the request; navigation follows at once without waiting for
        // a reply. Outside registration, the FinishModel with isSuccess true closes
        // PatientDataValidationActivity if it is open and subscribed.
        submitCorrection();
        if (isRegist) {
          returnToMain();
        } else {
          FinishModel finishMode = new FinishModel();
          finishMode.isSuccess = true;
          finishMode.finishCode = 1;
          EventBus.getDefault().post(finishMode);
          finish();
        }
        break;
      default:
        break;
    }
    if (cls != null) {
      intent.setClass(this, cls);
      startActivity(intent);
    }
  }

  /** 提交更正的资料 */
  private void submitCorrection() {
    // Values are read from the views, so edits from events and the date dialog are what gets sent.
    String name = nameText.getText().toString();
    String sex = sexText.getText().toString();
    String birthday = birthdayText.getText().toString();
    String id = idText.getText().toString();
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("sex", sex);
    params.put("patientName", name);
    params.put("birthday", birthday);
    params.put("identityNumber", id);

    // These can be null when the launching intent lacked the extra.
    params.put("oldPatientName", originalName);
    params.put("oldSex", originalSex);
    params.put("oldBirthday", originalBirthday);
    params.put("oldIdentityNumber", originalId);

    correctRequest = new CorrectPatientDataRequest(this, params);
    correctRequest.execute();
  }

  /**
   * 验证录入资料
   */
  private boolean validateInput() {
    String name = nameText.getText().toString();
    String sex = sexText.getText().toString();
    String birthday = birthdayText.getText().toString();
    String id = idText.getText().toString();

    // Checks run in order name, sex, birthday, ID, and only the first empty field's message is
    // shown.
    if (CalendarUtils.isEmpty(name)) {
      DialogUtils.showMessageRes(this, R.string.toast_name_empty);
    } else if (CalendarUtils.isEmpty(sex)) {
      DialogUtils.showMessageRes(this, R.string.toast_sex_empty);
    } else if (CalendarUtils.isEmpty(birthday)) {
      DialogUtils.showMessageRes(this, R.string.toast_birthday_empty);
    } else if (CalendarUtils.isEmpty(id)) {
      DialogUtils.showMessageRes(this, R.string.toast_id_empty);
    } else {
      return true;
    }
    return false;
  }

  /**
   * Each handler just overwrites its text view, so a later event replaces an earlier edit.
   */
  public void onEventMainThread(RealnameEvent event) {
    String realname = event.getRealname();
    nameText.setText(realname);
  }

  public void onEventMainThread(SexEvent event) {
    String sex = event.getSex();
    sexText.setText(sex);
  }

  public void onEventMainThread(EditPatientIdModel mode) {
    String id = mode.getPatientId();
    idText.setText(id);
  }

  /** 返回主界面 */
  private void returnToMain() {
    Intent intent = new Intent(this, MainActivity.class);
    // CLEAR_TOP brings an existing MainActivity forward and drops activities above it in the task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);

    // Then finishes every non-null activity in MainActivity.activities; nulls in the list are
    // skipped.
    if (MainActivity.activities.size() > 0) {
      for (Activity activity : MainActivity.activities) {
        if (activity != null) {
          activity.finish();
        }
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops the event handlers from touching views of a destroyed screen.
    EventBus.getDefault().unregister(this);
    if (correctRequest != null) {
      correctRequest.cancel();
    }
  }
}
