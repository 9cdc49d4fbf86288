/*
 * Shows and edits one day's COPD diary. It hosts a calendar child fragment, fetches the chosen
 * day's record over the network and fills the symptom, hospital stay, oxygen therapy, attack
 * count, blood pressure, blood sugar and heart rate rows. Requests are sent as request objects,
 * and their results come back through EventBus to the onEventMainThread overloads, which update
 * views and the state fields that saveDiary later sends. Rows open edit screens with request
 * codes, and onActivityResult copies the returned extras back. onAttach must set context3 before
 * onCreate uses it, and views exist only after onCreateView.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.NoScrollListView;
import com.velreNex.R;
import com.velreNex.activity.CompileCopdDiseaseActivity;
import com.velreNex.adapter.AdviceDrugRecordAdapter;
import com.velreNex.mode.AdviceDrug;
import com.velreNex.mode.AdviceDrugRecordModel;
import com.velreNex.mode.AttackTimeModel;
import com.velreNex.mode.RecordCDPDModel;
import com.velreNex.mode.SaveDiarySuccessModel;
import com.velreNex.mode.SaveDrugSuccessModel;
import com.velreNex.mode.ServiceTimeModel;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.request.CheckTypeRequest;
import com.velreNex.request.GetDayDiaryRequest;
import com.velreNex.request.GetRecordRequest;
import com.velreNex.request.GetServiceTimeRequest;
import com.velreNex.request.SaveDiaryRequest;
import com.velreNex.request.SaveDiaryRequest2;
import com.velreNex.request.SyncDiaryTask;
import com.velreNex.util.AppUtils;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * onClick serves only the symptom row here; the other rows get their own listener objects.
 * onDateSelected receives day changes from the nested calendar.
 */
public class RecordCOPDDiseaseFragment extends BaseFragment implements View.OnClickListener, RecordCalendarFragment.OnDateSelectedListener {

    /**
     * Request codes sent to startActivityForResult and matched in onActivityResult. onClick itself
     * starts only REQUEST_SYMPTOM and REQUEST_ACUTE_BREAK.
     */
    public static final int REQUEST_MOOD = 101;
    public static final int REQUEST_CODE_102 = 102;
    /**
     * EXTRA_TYPE carries one TYPE_ value to CompileCopdDiseaseActivity: TYPE_FIVE for symptoms,
     * TYPE_THREE for acute attacks, and 0 when onClick gets any other view id.
     */
    public static final String EXTRA_TYPE = "TYPE";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int REQUEST_OXYGEN = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_ACUTE_BREAK = 105;
    public static final int REQUEST_CODE_106 = 106;
    public static final int REQUEST_SYMPTOM = 107;
    public static final int REQUEST_CODE_108 = 108;
    public static final int REQUEST_HEART_RATE = 109;
    public static final int REQUEST_BLOOD_PRESSURE = 110;
    public static final int REQUEST_BLOOD_SUGAR = 111;
    public static final int REQUEST_BORG_SCORE = 200;
    public static final String KEY_HEARTRATE = "heartrate";
    public static final String KEY_BLOODOXYGEN = "bloodoxygen";
    /**
     * Extra key under which onClick passes currentDate to the edit screen.
     */
    public static final String KEY_DATE = "date";
    /**
     * Set in onAttach and used as the Context for prefs, the adapter, every request and the
     * dialogs. It is null before onAttach runs.
     */
    Context context3;
    private SharedPrefsHelper prefs;
    private AdviceDrugRecordAdapter adapter;
    private RelativeLayout layoutLoadFail;
    private TextView tvClickAgain;
    private TextView tvSymptom;
    private RelativeLayout rlSymptom;
    private RelativeLayout rlCalendar;
    private RadioGroup rgInHospital;
    RadioButton rbInHospital;
    RadioButton rbNoInHospital;
    private LinearLayout llAcuteBreak;
    private RelativeLayout rlAcuteBreak;
    private TextView tvAcuteBreak;
    private LinearLayout llOxygen;
    private TextView tvOxygen;
    private RelativeLayout rlOxygen;
    private TextView tvOxygenStandard;
    /**
     * Attack count from the loaded record, or 0 when the record has none.
     */
    private int attackCount;
    /**
     * Raw symptom text from the server or the edit screen. It may use "/" as a separator, which is
     * shown as ","; saveDiary sends the raw form.
     */
    private String symptom;
    /**
     * Oxygen therapy hours as text. Empty or "0" shows a placeholder instead of a value.
     */
    private String oxygenCure;
    private RelativeLayout rlBloodSugar;
    private TextView tvBloodSugar;
    private RelativeLayout rlBloodPressure;
    private TextView tvBloodPressure;
    private RelativeLayout rlPf;
    private RelativeLayout rlHeartRate;
    private TextView tvHeartRate;
    private RelativeLayout rlMedicalRecord;
    private RelativeLayout rlNoData;
    private TextView tvBackToday;
    private LinearLayout llDiaryItem;
    /**
     * syncDiaryTask, saveDiaryTask and dayDiaryTask are kept in fields so onDestroy can cancel
     * them.
     */
    private SyncDiaryTask syncDiaryTask;
    private SaveDiaryRequest saveDiaryTask;
    private GetDayDiaryRequest dayDiaryTask;
    private SaveDiaryRequest2 saveInHospitalTask;
    private NoScrollListView lvMedicines;
    private RelativeLayout rlAll;
    /**
     * Mood from the REQUEST_MOOD result or the loaded record. It is not shown here, only sent by
     * saveDiary.
     */
    private String mood;
    /**
     * Borg score text from the REQUEST_BORG_SCORE result. saveDiary parses it as an int, so it
     * must be numeric when it is not empty.
     */
    private String borgScore;
    private String borgResultDesc;
    private String borgTitle;
    private CheckTypeRequest saveBorgTask;
    private GetRecordRequest recordTask;
    private TextView tvAddAdviceDrug;
    private FragmentManager fragmentManager;
    /**
     * The selected day, formatted by AppUtils. It starts as today, onDateSelected replaces it, and
     * onResume, onClick and saveInHospitalStatus read it.
     */
    String currentDate;
    /**
     * Set by the SyncSchemeModel handler and read by the ServiceTimeModel handler, which needs it
     * already set.
     */
    private SyncSchemeModel syncScheme;
    public RecordCalendarFragment calendarFragment;
    /**
     * The drug whose save result SaveDrugSuccessModel reports. On success it is marked as used and
     * the list is redrawn, so it must be non-null by then.
     */
    public AdviceDrug adviceDrug;
    /**
     * Mirrors the loaded record's in-hospital flag so that a rebuilt view can restore the radio
     * state in onCreateView.
     */
    private boolean inHospital = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context3 is already set here, because onAttach runs before onCreate.
        prefs = SharedPrefsHelper.getInstance(context3);
        currentDate = AppUtils.getCurrentDate();
        // Registering lets the onEventMainThread overloads receive request results. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        adapter = new AdviceDrugRecordAdapter(context3);
        // A child manager is used because the calendar sits inside this fragment's own layout.
        fragmentManager = getChildFragmentManager();
        // Created once per fragment, so every onCreateView puts the same instance back into the
        // container.
        calendarFragment = new RecordCalendarFragment();
        // A screen that shows the calendar's month itself hands its listener on; the main screen
        // sets its own when the record tab is selected.
        if (context3 instanceof RecordCalendarFragment.OnDateTextListener) {
            // The listener is only set when the host activity implements the interface.
            calendarFragment.setDateListener((RecordCalendarFragment.OnDateTextListener) context3);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        context3 = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.frg_record_copd_diseas, container, false);
        // replace rather than add, so recreating the view does not stack a second calendar into
        // rl_calendar.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rl_calendar, calendarFragment);
        transaction.commit();
        layoutLoadFail = layout.findViewById(R.id.layout_load_fail);
        tvClickAgain = layout.findViewById(R.id.tv_click_again);
        // The retry layout stays hidden until a load fails or the device is offline.
        layoutLoadFail.setVisibility(View.GONE);
        rlAll = layout.findViewById(R.id.all);
        rlCalendar = layout.findViewById(R.id.rl_calendar);
        // The calendar container asks for focus, so it holds focus when the screen opens.
        rlCalendar.setFocusable(true);
        rlCalendar.setFocusableInTouchMode(true);
        rlCalendar.requestFocus();
        tvSymptom = layout.findViewById(R.id.havesymptom_tv);
        rlSymptom = layout.findViewById(R.id.havesymptom_rl);
        rbInHospital = layout.findViewById(R.id.in_hospital_tv);
        rbNoInHospital = layout.findViewById(R.id.noin_hospital_tv);
        rgInHospital = layout.findViewById(R.id.in_hospital_rg);
        // Restores the radio state from inHospital. When it is false, only the yes button is
        // cleared; the no button keeps its layout state.
        if (inHospital) {
            rbInHospital.setChecked(true);
        } else {
            rbInHospital.setChecked(false);
        }
        llAcuteBreak = layout.findViewById(R.id.acute_break_ll);
        tvAcuteBreak = layout.findViewById(R.id.acute_break_tv);
        rlAcuteBreak = layout.findViewById(R.id.acute_break_rl);
        llOxygen = layout.findViewById(R.id.every_oxygen_ll);
        tvOxygen = layout.findViewById(R.id.every_oxygen_tv);
        rlOxygen = layout.findViewById(R.id.every_oxygen_rl);
        tvOxygenStandard = layout.findViewById(R.id.tv_oxygen_standard);
        rlBloodSugar = layout.findViewById(R.id.rl_bloodSugar);
        tvBloodSugar = layout.findViewById(R.id.tv_bloodSugarNum);
        rlBloodPressure = layout.findViewById(R.id.rl_bloodPressure);
        tvBloodPressure = layout.findViewById(R.id.tv_bloodPressureNum);
        rlPf = layout.findViewById(R.id.rl_PF);
        rlHeartRate = layout.findViewById(R.id.rl_heartRate);
        tvHeartRate = layout.findViewById(R.id.tv_heartRateNum);
        rlMedicalRecord = layout.findViewById(R.id.rl_medical_record);
        lvMedicines = layout.findViewById(R.id.use_medicines_lv);
        lvMedicines.setAdapter(adapter);
        tvAddAdviceDrug = layout.findViewById(R.id.tv_add_advice_drug);
        rlNoData = layout.findViewById(R.id.rl_no_data);
        tvBackToday = layout.findViewById(R.id.tv_back_today);
        llDiaryItem = layout.findViewById(R.id.ll_diary_item);
        // Each row gets its own listener object built with this fragment; only the symptom row
        // uses onClick below.
        rlAll.setOnClickListener(new RecordCOPDDiseaseSelectListener(this));
        tvBackToday.setOnClickListener(new RecordCOPDBloodListener(this));
        rlOxygen.setOnClickListener(new OpenOxygenTherapyListener(this));
        rlHeartRate.setOnClickListener(new OpenHeartRateListener(this));
        rlSymptom.setOnClickListener(this);
        tvAddAdviceDrug.setOnClickListener(new OpenMedicineWareHouseListener(this));
        rlBloodSugar.setOnClickListener(new OpenBloodSugarListener(this));
        rlBloodPressure.setOnClickListener(new OpenBloodPressureListener(this));
        rlPf.setOnClickListener(new OpenLungFunctionListener(this));
        rlMedicalRecord.setOnClickListener(new OpenSeeDoctorRecordListener(this));
        rlAcuteBreak.setOnClickListener(new OpenRecordAttackListener(this));
        return layout;
    }

    @Override
    public void onClick(View view) {
        int type = 0;
        int requestCode = 0;
        // Every intent carries the selected date whichever row started it.
        Intent intent = new Intent(context3, CompileCopdDiseaseActivity.class);
        intent.putExtra(KEY_DATE, currentDate);
        switch (view.getId()) {
            case R.id.havesymptom_rl:
                type = TYPE_FIVE;
                requestCode = REQUEST_SYMPTOM;
                // Slash separators become commas before sending, e.g. "cough/wheeze" is sent as
                // "cough,wheeze"; a null symptom is sent as a null extra.
                if (!TextUtils.isEmpty(symptom) && symptom.contains("/")) {
                    intent.putExtra("SYMPTOM", symptom.replace("/", ","));
                } else {
                    intent.putExtra("SYMPTOM", symptom);
                }
                break;
            case R.id.acute_break_ll:
                type = TYPE_THREE;
                requestCode = REQUEST_ACUTE_BREAK;
                break;
            default:
                break;
        }
        intent.putExtra(EXTRA_TYPE, type);
        // For an id outside the switch, the screen opens with type 0 and request code 0.
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by request code alone; resultCode is not read, so any returned non-null data
        // updates the fields.
        if (requestCode == REQUEST_MOOD) {
            if (data != null) {
                mood = data.getStringExtra("MODE");
            }
        } else if (requestCode == REQUEST_CODE_102) {
            // nothing to update
        } else if (requestCode == REQUEST_OXYGEN) {
            // An empty value puts the placeholder text back.
            if (data != null) {
                oxygenCure = data.getStringExtra("OXYGENTIME");
                if (!TextUtils.isEmpty(oxygenCure)) {
                    tvOxygen.setText(oxygenCure + "小时");
                } else {
                    tvOxygen.setText("去设置");
                }
            }
        } else if (requestCode == REQUEST_CODE_104 || requestCode == REQUEST_ACUTE_BREAK) {
            // nothing to update
        } else if (requestCode == REQUEST_SYMPTOM) {
            if (data != null) {
                // The raw value is kept for saveDiary while the view shows the comma form: orange
                // when present, grey placeholder when empty.
                symptom = data.getStringExtra("SYMPTOM");
                if (!TextUtils.isEmpty(symptom)) {
                    if (symptom.contains("/")) {
                        String symptomChat = symptom.replace("/", ",");
                        tvSymptom.setText(symptomChat);
                    } else {
                        tvSymptom.setText(symptom);
                    }
                    tvSymptom.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    tvSymptom.setText("无");
                    tvSymptom.setTextColor(getResources().getColor(R.color.color_grey_999999));
                }
            }
        } else if (requestCode == REQUEST_OXYGEN) {
            if (data != null) {
                oxygenCure = data.getStringExtra("OXYGENTIME");
                if (!TextUtils.isEmpty(oxygenCure)) {
                    tvOxygen.setText(oxygenCure);
                } else {
                    tvOxygen.setText("未填写");
                }
            }
        } else if (requestCode == REQUEST_HEART_RATE) {
            if (data != null) {
                String heartRate = data.getStringExtra("HEARTRATE");
                // Empty heart rate falls back to the placeholder; otherwise the value gets a
                // per-minute unit suffix.
                if (!CalendarUtils.isEmpty(heartRate)) {
                    tvHeartRate.setText(heartRate + "次/分钟");
                } else {
                    tvHeartRate.setText("去设置");
                }
            }
        } else if (requestCode == REQUEST_BLOOD_PRESSURE) {
            if (data != null) {
                String bloodPressure = data.getStringExtra("BLOODPRESSURE");
                if (!CalendarUtils.isEmpty(bloodPressure)) {
                    tvBloodPressure.setText(bloodPressure);
                } else {
                    tvBloodPressure.setText("请选择");
                }
            }
        } else if (requestCode == REQUEST_BORG_SCORE) {
            // Borg values are only stored, with no view update; the next saveDiary sends them.
            if (data != null) {
                borgScore = data.getStringExtra("brog_score");
                borgResultDesc = data.getStringExtra("borgtestresultdes");

            }
        } else if (requestCode == REQUEST_BLOOD_SUGAR) {
            // The row shows only whether either value was entered, not the readings themselves.
            if (data != null) {
                String beforeString = data.getStringExtra("before");
                String afterString = data.getStringExtra("after");
                if (CalendarUtils.isEmpty(beforeString) && CalendarUtils.isEmpty(afterString)) {
                    tvBloodSugar.setText("去填写");
                } else {
                    tvBloodSugar.setText("已填写");
                }
            }
        }

    }

    /**
     * Only starts the record request for the date; the reply is handled outside this method.
     */
    public void loadDiary(String date) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("recorddate", date);
        recordTask = new GetRecordRequest(context3, params);
        recordTask.send();
    }


    public void onEventMainThread(AdviceDrugRecordModel model) {
        // A successful reply with code 0 replaces the whole drug list in the adapter.
        if (model.isSuccess && model.code == 0
                && model.adviceDrugs.size() >= 0) {
            List<AdviceDrug> drugs = model.adviceDrugs;
            adapter.setItems(drugs);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a posted Date. Only a date on today's calendar day, compared by day, month and year
     * in local time, triggers a reload; any other day is ignored.
     */
    public void onEventMainThread(Date date) {
        if (date != null) {
            Date today = Calendar.getInstance().getTime();
            layoutLoadFail.setVisibility(View.GONE);
            // only reload when the posted date is today
            if ((date.getMonth() == today.getMonth())
                    && (date.getYear() == today.getYear())
                    && (date.getDate() == today.getDate())) {
                llDiaryItem.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                // Online, both the day diary and the record load for the same formatted date;
                // offline, the retry layout is shown.
                if (ConnectionDetector.isConnected(context3)) {
                    loadDayDiary(AppUtils.dateFormat.format(date));
                    loadDiary(AppUtils.dateFormat.format(date));
                } else {
                    layoutLoadFail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onEventMainThread(AttackTimeModel model) {
        // Only a positive count updates the text; zero or null leaves the current text.
        if (model != null && model.attackTime > 0) {
            tvAcuteBreak.setText(model.attackTime + "次");
        }
    }

    public void onEventMainThread(SaveDrugSuccessModel model) {
        // Both isSuccess and code 0 are needed to mark the drug as used; any other outcome shows
        // the save-failure message.
        if (model.isSuccess) {
            if (model.code == 0) {
                this.adviceDrug.setHaveused(true);
                adapter.notifyDataSetChanged();
            } else {
                DialogUtils.showMessageRes(context3, R.string.save_fail);
            }
        } else {
            DialogUtils.showMessageRes(context3, R.string.save_fail);
        }
    }

    /**
     * Stores age, height and sex in prefs. It runs after the SyncSchemeModel handler has set
     * syncScheme and asked for the server time.
     */
    public void onEventMainThread(ServiceTimeModel model) {
        if (model.isSuccess) {
            model.getTimeStamps();
            try {
                if (!TextUtils.isEmpty(this.syncScheme.info.getBirthday())) {
                    Date birthday = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.CHINA).parse(this.syncScheme.info.getBirthday());
                    // age in years from the server time
                    double d =
                            (model.getTimeStamps() - birthday.getTime()) / 1000.0D / 60.0D
                                    / 60.0D / 24.0D / 365.0D;
                    SharedPrefsHelper.getInstance(context3).putString("agenew", String.valueOf(d));
                }
                if (!TextUtils.isEmpty(this.syncScheme.info.getHeight())) {
                    SharedPrefsHelper.getInstance(context3).putString("height", this.syncScheme.info.getHeight());
                }
                if (!TextUtils.isEmpty(this.syncScheme.info.getSex())) {
                    SharedPrefsHelper.getInstance(context3).putString("sex", this.syncScheme.info.getSex());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(SyncSchemeModel model) {
        // On success the oxygen standard line is redrawn from prefs, and the scheme is stored
        // before the server time request whose reply uses it.
        if (model.isSuccess) {
            refreshOxygenStandard();
            if (model != null) {
                this.syncScheme = model;
                new GetServiceTimeRequest(context3).send();
            }
        }

    }

    /**
     * Fills every diary row from the loaded record, or shows the retry layout when the record
     * reports no data.
     */
    public void onEventMainThread(RecordCDPDModel model) {
        if (model.copdDirary.isHaveDate()) {
            layoutLoadFail.setVisibility(View.GONE);
            this.symptom = model.copdDirary.getSymptomrecord();
            if (TextUtils.isEmpty(this.symptom)) {
                tvSymptom.setText("无");
                tvSymptom.setTextColor(getResources().getColor(R.color.color_grey_999999));
            } else {
                if (this.symptom.contains("/")) {
                    String symptomTemp = symptom.replace("/", ",");
                    tvSymptom.setText(symptomTemp);
                } else {
                    tvSymptom.setText(symptom);
                }
                tvSymptom.setTextColor(getResources().getColor(R.color.orange));
            }

			// Value 1 checks the yes button and any other value checks the no button; inHospital
			// follows so a rebuilt view matches.
			if (model.copdDirary.getInhospital() == 1) {
				rbInHospital.setChecked(true);
				inHospital = true;
			} else {
				rbNoInHospital.setChecked(true);
				inHospital = false;
			}
            oxygenCure = model.copdDirary.getOxygencure();
            if (!TextUtils.isEmpty(oxygenCure)) {
                // "0" hours counts as not set, the same as empty.
                if (oxygenCure.equals("0")) {
                    tvOxygen.setText("去设置");
                } else {
                    tvOxygen.setText(oxygenCure + "小时");
                }
            } else {
                tvOxygen.setText("去设置");
            }
            mood = model.copdDirary.getMood();
            if (!TextUtils.isEmpty(mood)) {
            }
            // Both branches set the same background; only the text and attackCount differ.
            if (model.copdDirary.getAttacktime() > 0) {
                tvAcuteBreak.setText(model.copdDirary.getAttacktime() + "次");
                this.attackCount = model.copdDirary.getAttacktime();
                tvAcuteBreak.setBackgroundResource(R.drawable.acute_have);
            } else {
                tvAcuteBreak.setText("无");
                this.attackCount = 0;
                tvAcuteBreak.setBackgroundResource(R.drawable.acute_have);
            }
            String bloodpressureheight = model.copdDirary.getBloodpressureheight();
            String bloodpressurelow = model.copdDirary.getBloodpressurelow();
            // Either side alone is enough to show a reading, and the missing side prints empty,
            // e.g. high "130" with no low shows "130/".
            if (CalendarUtils.isEmpty(bloodpressureheight) && CalendarUtils.isEmpty(bloodpressurelow)) {
                tvBloodPressure.setText("去填写");
            } else {
                tvBloodPressure.setText((CalendarUtils.isEmpty(bloodpressureheight) ? "" : bloodpressureheight)
                        + "/" + (CalendarUtils.isEmpty(bloodpressurelow) ? "" : bloodpressurelow));
            }
            String bloodsugarfasting = model.copdDirary.getBloodsugarfasting();
            String bloodsugaraftereat = model.copdDirary.getBloodsugaraftereat();
            if (CalendarUtils.isEmpty(bloodsugarfasting) && CalendarUtils.isEmpty(bloodsugaraftereat)) {
                tvBloodSugar.setText("去填写");
            } else {
                tvBloodSugar.setText("已填写");
            }
            // A heart rate of 0 is treated as not entered.
            int heartrate = model.copdDirary.getHeartrate();
            if (heartrate != 0) {
                tvHeartRate.setText(heartrate + "次/分钟");
            } else {
                tvHeartRate.setText("请选择");
            }

        } else {
            layoutLoadFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed save returns at once; a successful one enables both hospital radio buttons again.
     */
    public void onEventMainThread(SaveDiarySuccessModel model) {
        while (!model.isSuccess)
            return;
        this.rbInHospital.setEnabled(true);
        this.rbNoInHospital.setEnabled(true);
    }

    /**
     * Shows the oxygen prescription line from the prefs "oxygenDuration" and "oxygenFlow".
     */
    private void refreshOxygenStandard() {
        String oxygenLongtime = this.prefs.getString("oxygenDuration", "");
        String oxygenStandard = this.prefs.getString("oxygenFlow", "");
        // Hidden when either value is empty or both are "0". "0" and "2" still show, because only
        // both zero hides the line.
        if ((CalendarUtils.isEmpty(oxygenLongtime)) || (CalendarUtils.isEmpty(oxygenStandard))) {
            this.tvOxygenStandard.setVisibility(View.GONE);

        } else if (("0".equals(oxygenLongtime)) && ("0".equals(oxygenStandard))) {
            this.tvOxygenStandard.setVisibility(View.GONE);
        } else {
            this.tvOxygenStandard.setVisibility(View.VISIBLE);
            // The string resource gets the duration first, then the flow.
            String standard =
                    String.format(this.context3.getResources()
                                    .getString(R.string.str_oxygen_therapy_standard),
                            oxygenLongtime, oxygenStandard);
            this.tvOxygenStandard.setText(standard);
        }
    }

    /**
     * Newlines are removed only from the list entries, not from item, e.g. entry "a\nb" matches
     * item "ab". An empty list returns false.
     */
    private boolean containsItem(List<String> items, String item) {
        Iterator iterator = items.iterator();
        String str;
        do {
            if (!iterator.hasNext())
                return false;
            str = ((String) iterator.next()).replaceAll("\n", "");
        }
        while (!str.equals(item));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The record for currentDate reloads on every resume, with no connectivity check.
        loadDiary(currentDate);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no result events arrive during teardown, then cancels the held
        // requests.
        EventBus.getDefault().unregister(this);
        if (this.syncDiaryTask != null)
            this.syncDiaryTask.cancel(true);
        if (this.saveDiaryTask != null)
            this.saveDiaryTask.cancel();
        if (this.dayDiaryTask != null)
            this.dayDiaryTask.cancel();
        if (this.saveBorgTask != null)
            this.saveBorgTask.cancel();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshOxygenStandard();
        // Listeners are attached here because the views from onCreateView now exist.
        rbInHospital.setOnClickListener(new SetInHospitalYesListener(this));
        rbNoInHospital.setOnClickListener(new SetInHospitalNoListener(this));
        adapter.setDrugRecordListener(new RecordCOPDDrugRecordListener(this, Objects.requireNonNull(adapter)));
        tvClickAgain.setOnClickListener(new RecordCOPDRefreshListener(this));
        // First load uses currentDate, which is today unless a day was already chosen; offline
        // shows the retry layout.
        if (ConnectionDetector.isConnected(context3)) {
                loadDiary(currentDate);
                loadDayDiary(currentDate);
        } else {
            layoutLoadFail.setVisibility(View.VISIBLE);
        }
    }

    public void showConfirmDialog(final String title, final String message) {
        // The dialog's confirm action goes to a callback built with this fragment.
        DialogUtils.showConfirmDialog(this.context3, title, message, new RecordCOPDRefreshCallback(this));
    }


    /**
     * key is the diary field key and value its value, saved for currentDate.
     */
    void saveInHospitalStatus(String key, int value) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", key);
        params.put("value", Integer.valueOf(value));
        params.put("date", this.currentDate);
        // The pref is written before the request is sent, so it holds the new value even if the
        // request fails.
        SharedPrefsHelper.getInstance(context3).putInt("inhospital", value);
        this.saveInHospitalTask = new SaveDiaryRequest2(this.context3, params);
        this.saveInHospitalTask.send();
    }

    public void saveDiary() {
        // The soft keyboard is hidden first, if the window has a decor view.
        View v = getActivity().getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        int i = this.rgInHospital.getCheckedRadioButtonId();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("symptomrecord", symptom);
        params.put("mood", mood);
        params.put("oxygencure", oxygenCure);
        // 1 only when the yes button is checked; no button or nothing checked (id -1) gives 0.
        params.put("inhospital", Integer.valueOf(i == R.id.in_hospital_tv ? 1 : 0));
        this.saveDiaryTask = new SaveDiaryRequest(this.context3, params);
        this.saveDiaryTask.send();
        HashMap<String, Object> borgParams = new HashMap<String, Object>();
        // The Borg result is sent as check type 5, and only when a score exists. The score text
        // doubles as resulttitle, and a non-numeric score makes parseInt throw.
        borgParams.put("checktype", Integer.valueOf(5));
        if (!TextUtils.isEmpty(this.borgScore)) {
            borgParams.put("score", Integer.valueOf(Integer.parseInt(this.borgScore)));
            borgParams.put("resulttitle", this.borgScore);
            borgParams.put("resultdesc", this.borgResultDesc);
            this.saveBorgTask = new CheckTypeRequest(this.context3, borgParams);
            this.saveBorgTask.send();
        }

    }

    final void loadDayDiary(String date) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // This request sends the date under "date", while loadDiary uses "recorddate".
        params.put("date", date);
        this.dayDiaryTask = new GetDayDiaryRequest(this.context3, params);
        this.dayDiaryTask.send();
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // currentDate changes first, even for a future day, so later edits and saves target the
        // chosen day.
        this.currentDate = AppUtils.dateFormat.format(calendar.getTime());
        Date now = new Date();
        // Compared with the current instant, so a chosen time later today counts as future and
        // shows the no-data view without loading.
        if (calendar.getTime().after(now)) {
            this.llDiaryItem.setVisibility(View.GONE);
            this.rlNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Past times load both requests when online and show the retry layout offline.
        if (calendar.getTime().before(now)) {
            this.rlNoData.setVisibility(View.GONE);
            this.llDiaryItem.setVisibility(View.VISIBLE);
            if (ConnectionDetector.isConnected(this.context3)) {
                loadDayDiary(this.currentDate);
                loadDiary(this.currentDate);
                return;
            }
            this.layoutLoadFail.setVisibility(View.VISIBLE);
            return;
        }
        // Only an exact match with now reaches here; it shows the diary items without loading.
        this.rlNoData.setVisibility(View.GONE);
        this.llDiaryItem.setVisibility(View.VISIBLE);
    }

}
