/*
 * Lets the user record FEV1 and FVC lung values, either by typing each one in DiaryEditActivity or
 * from a Bluetooth measurement, and shows FEV1/FVC as a percentage. Saved values are read from
 * SharedPrefsHelper on start, typed values come back through onActivityResult, and measured values
 * arrive as PeakFlowData events. Every path stores the strings in fev1Value and fvcValue and then
 * calls calculateRatio. EventBus registration in initData is paired with unregistering in
 * onDestroy, and the device for the Bluetooth path is chosen when a MonitorEquipmentModel event
 * arrives.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.MonitorEquipmentModel;
import com.velreNex.mode.PeakFlowData;
import com.velreNex.request.MonitorDataRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 肺功能测量（肺峰流速）
 */
public class PFMeasureActivity extends BaseActivity {
  /** 头部返回键 */
  private HeaderView header;
  /** FEV1 */
  private RelativeLayout fev1Layout;
  /** FVC */
  private RelativeLayout fvcLayout;
  /** 比值 */
  private RelativeLayout ratioLayout;

  /** FEV1值 */
  private TextView fev1Text;
  /** FVC值 */
  private TextView fvcText;
  /** 比值 */
  private TextView ratioText;

  /** SharedPreferences */
  private SharedPrefsHelper prefs;

  /** 智能测量 */
  private TextView intelligentMeasureText;

  /** 类型 */
  private final int fev1Type = 3, fvcType = 4;
  /** 请求码 */
  private final int fev1Code = 3, fvcCode = 4;
  /** 请求码 */
  private int requestCode;

  /**
   * date comes from the launching intent and is forwarded to every screen opened here; the two
   * value strings are the only inputs of calculateRatio.
   */
  private String date, fev1Value, fvcValue;

  private MonitorDataRequest measureRequest;

  /** 智能测量所用的设备（第一个非咳嗽监测设备） */
  private MonitorEquipmentData equipmentData;

  @Override protected int getLayoutId() {
    return R.layout.activity_pf_measure;
  }

  @Override protected void initData() {
    super.initData();
    prefs = SharedPrefsHelper.getInstance(this);
    // Subscribes the onEventMainThread handlers, which greenrobot EventBus runs on the main thread
    // so they can touch views.
    EventBus.getDefault().register(this);
    date = this.getIntent().getStringExtra("date");
  }

  @Override protected void initViews() {
    header = (HeaderView) findViewById(R.id.headerView);
    fev1Layout = (RelativeLayout) findViewById(R.id.rl_fev1);
    fvcLayout = (RelativeLayout) findViewById(R.id.rl_fvc);
    ratioLayout = (RelativeLayout) findViewById(R.id.rl_ratio);
    fev1Text = (TextView) findViewById(R.id.tv_fev1);
    fvcText = (TextView) findViewById(R.id.tv_fvc);
    ratioText = (TextView) findViewById(R.id.tv_ratio);
    intelligentMeasureText = (TextView) findViewById(R.id.tv_intelligent_measure);

    fev1Layout.setOnClickListener(this);
    fvcLayout.setOnClickListener(this);
    ratioLayout.setOnClickListener(this);
    intelligentMeasureText.setOnClickListener(this);

    requestEquipment();
  }

  @Override protected void initListeners() {
    super.initListeners();
    header.setOnHeaderClickListener(new PFMeasureBackListener(this));

    // This relies on prefs from initData and views from initViews already being set. Either saved
    // value is shown on its own, and calculateRatio returns early until both are present, so
    // calling it twice does no harm.
    fev1Value = prefs.getString("FEV1", "");
    fvcValue = prefs.getString("FVC", "");

    if (!CalendarUtils.isEmpty(fev1Value)) {
      fev1Text.setText(fev1Value + " L");
      calculateRatio();
    }
    if (!CalendarUtils.isEmpty(fvcValue)) {
      fvcText.setText(fvcValue + " L");
      calculateRatio();
    }
  }

  /**
   * The requestCode parameter shadows the field of the same name; a result with a null data intent
   * leaves both values and texts unchanged.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      if (requestCode == fev1Code) {
        fev1Value = data.getStringExtra("value");
        fev1Text.setText(fev1Value + " L");
        calculateRatio();
      } else if (requestCode == fvcCode) {
        fvcValue = data.getStringExtra("value");
        fvcText.setText(fvcValue + " L");
        calculateRatio();
      }
    }
  }

  private void calculateRatio() {
    // Returns without touching ratioText when either value is empty, still the 请输入 placeholder, or
    // zero, so a zero fvc never reaches the division.
    if (CalendarUtils.isEmpty(fev1Value) || CalendarUtils.isEmpty(fvcValue)) {
      return;
    }
    if (CalendarUtils.isEqual("请输入", fev1Value) || CalendarUtils.isEqual("请输入", fvcValue)) {
      return;
    }
    float fev1 = Float.valueOf(fev1Value);
    float fvc = Float.valueOf(fvcValue);

    if (fev1 == 0 || fvc == 0) {
      return;
    }
    // The percent format multiplies by 100 and keeps at least one decimal, e.g. FEV1 "2.4" and FVC
    // "3.2" give 0.75, shown as 75.0% in an English locale.
    NumberFormat nf = NumberFormat.getPercentInstance();
    nf.setMinimumFractionDigits(1);
    String ration = String.valueOf(nf.format(fev1 / fvc));
    ratioText.setText(ration);
  }

  @Override public void onClick(View v) {
    Class<?> cls = null;
    Intent intent = new Intent();
    intent.putExtra("date", date);
    switch (v.getId()) {
      case R.id.rl_fev1:
        cls = DiaryEditActivity.class;
        // requestCode is a field so the value set here reaches startActivityForResult below and
        // returns to onActivityResult; the intelligent-measure branch does not set it, so that
        // launch uses whatever value was last stored.
        requestCode = fev1Code;
        intent.putExtra("key", "FEV1");
        intent.putExtra("type", fev1Type);
        intent.putExtra("unit", "L");
        break;
      case R.id.rl_fvc:
        cls = DiaryEditActivity.class;
        requestCode = fvcCode;
        intent.putExtra("key", "FVC");
        intent.putExtra("type", fvcType);
        intent.putExtra("unit", "L");
        break;
      case R.id.tv_intelligent_measure:
        // The device is handed to the application object before the checks, so it is stored even
        // when no screen starts.
        FeeDoctorApplication.setEquipmentData(equipmentData);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter, cls stays null and nothing starts. Both connect paths use
        // the stored device, so nothing starts without one either.
        if (adapter != null && equipmentData != null) {
          if (adapter.isEnabled()) {
            cls = ConnectLungEquipmentActivity.class;
          } else {
            cls = OpenBluetoothActivity.class;
          }
        }
        break;
      default:
        break;
    }
    if (cls != null) {
      intent.setClass(this, cls);
      startActivityForResult(intent, requestCode);
    }
  }

  public void onEventMainThread(MonitorEquipmentModel mode) {
    // Keeps the first device whose isDeviceCough is false; if all are cough monitors,
    // equipmentData keeps its earlier value, null at first, and the intelligent measure click
    // opens nothing. On failure the server message is shown, or the generic error text when that
    // message is empty.
    if (mode.isSuccess) {
      List<MonitorEquipmentData> list = mode.list;
      for (MonitorEquipmentData data : list) {
        if (!data.isDeviceCough()) {
          equipmentData = data;
          return;
        }
      }
    } else {
      if (TextUtils.isEmpty(mode.msg)) {
        DialogUtils.showMessageRes(this, R.string.error);
      } else {
        DialogUtils.showMessage(this, mode.msg);
      }
    }
  }

  public void onEventMainThread(PeakFlowData mode) {
    // A reading with pef of zero is ignored. Values are stored as strings so calculateRatio parses
    // them the same way as typed ones.
    if (mode.pef != 0) {
      Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

      fev1Value = String.valueOf(mode.fev1);
      fvcValue = String.valueOf(mode.fvc);
      fev1Text.setText(String.valueOf(mode.fev1) + "L");
      fvcText.setText(String.valueOf(mode.fvc) + "L");

      calculateRatio();
    }
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private void requestEquipment() {
    // equipmentData is set only by the MonitorEquipmentModel handler, not by this call.
    measureRequest = new MonitorDataRequest(this, null, "1");
    measureRequest.execute();
  }
}
