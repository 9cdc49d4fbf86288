/*
 * Edits one diary value, chosen by the type extra: a pre- or post-meal blood sugar, FEV1 or FVC
 * reading. initData reads key, type, unit and date from the intent and registers for EventBus
 * events. initListeners calls setupViews to set the title, unit and input filter for that type.
 * saveValue caches the typed text in SharedPrefsHelper and sends it with SaveDiaryRequest2. Once
 * the save succeeds, onEventMainThread closes the screen with the value as the result, and
 * onDestroy undoes the registration and cancels any request.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.SaveDiarySuccessModel;
import com.velreNex.request.SaveDiaryRequest2;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class DiaryEditActivity extends BaseActivity {

    private final int TYPE_BLOOD_SUGAR_BEFORE = 1;
    private final int TYPE_BLOOD_SUGAR_AFTER = 2;
    private final int TYPE_FEV1 = 3;
    private final int TYPE_FVC = 4;

    private final int BLOOD_SUGAR_BEFORE_CODE = 1;
    private final int BLOOD_SUGAR_AFTER_CODE = 2;

    private HeaderView headerView;
    private EditText valueEdit;
    private TextView unitView;
    private Button confirmButton;

    private SaveDiaryRequest2 saveDiaryRequest;

    private String key;
    private String value;
    private String unit;
    private String date;
    /**
     * 1 and 2 are the blood sugar types, 3 is FEV1 and 4 is FVC, matching the TYPE_ constants. 0
     * means the extra was absent.
     */
    private int type;
    private int mode;
    private SharedPrefsHelper prefsHelper;

    /**
     * Both filters are built with this activity, and setupViews applies one of them depending on
     * type.
     */
    private InputFilter oneDecimalFilter = new DiaryEditOneDecimalFilter(this);

    private InputFilter twoDecimalFilter = new DiaryEditTwoDecimalFilter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        prefsHelper = SharedPrefsHelper.getInstance(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        key = intent.getStringExtra("key");
        type = intent.getIntExtra("type", 0);
        unit = intent.getStringExtra("unit");
        date = intent.getStringExtra("date");
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        valueEdit = (EditText) findViewById(R.id.et_num);
        unitView = (TextView) findViewById(R.id.tv_unit);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new DiaryEditSaveClickListener(this));
    }

    final void saveValue() {
        value = valueEdit.getText().toString();
        // Empty input only shows a message: no request is sent and nothing is stored.
        if (CalendarUtils.isEmpty(value)) {
            DialogUtils.showMessage(this, "不能为空");
        } else {

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("date", date);
            params.put("key", key);
            params.put("value", value);
            params.put("type", "DiaryEditActivity");
            // The value goes into SharedPrefsHelper under the diary key before the request runs,
            // so it is stored even if the save later fails.
            prefsHelper.putString(key, value);
            saveDiaryRequest = new SaveDiaryRequest2(this, params);
            // The outcome comes back asynchronously as a SaveDiarySuccessModel event, handled by
            // onEventMainThread.
            saveDiaryRequest.execute();
        }
    }

    // 血糖值需在 1 到 80 之间
    final boolean validateInput() {
        boolean result = true;
        if ((type == TYPE_BLOOD_SUGAR_BEFORE || type == TYPE_BLOOD_SUGAR_AFTER)
                && !CalendarUtils.isEmpty(valueEdit.getText().toString())) {
            // Only the blood sugar types are range-checked; FEV1 and FVC always pass. Empty text
            // is left to saveValue's empty check. Both bounds are inclusive: 1 and 80 pass, 0.9
            // and 80.1 fail.
            float input = Float.parseFloat(valueEdit.getText().toString());
            if (input > 80 || input < 1) {
                DialogUtils.showMessageRes(this, R.string.right_blood_sugar);
                result = false;
            }
        }
        return result;
    }

    public void onEventMainThread(SaveDiarySuccessModel event) {
        // A failed save leaves the screen open and shows nothing from this handler.
        if (event.isSuccess) {

            Intent intent = getIntent();
            // The launching intent is reused, so the caller gets back its own extras plus value,
            // the text last read by saveValue.
            intent.putExtra("value", value);
            setResult(Activity.RESULT_OK, intent);
            AppUtils.hideSoftInput(this);
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        headerView.setOnHeaderClickListener(new DiaryEditCancelListener(this));
        // setupViews is called here because it needs headerView, unitView and valueEdit from
        // initViews.
        setupViews();
    }

    private void setupViews() {
        // A type outside 1 to 4, including the default 0, matches no branch. The header title,
        // unit text and filters then stay as the layout defines them.
        if (type == TYPE_BLOOD_SUGAR_BEFORE) {
            headerView.setTitle(R.string.blood_sugar_before);
            unitView.setText(unit);
            // setFilters replaces any filters already on the field, so each type ends up with
            // exactly one.
            valueEdit.setFilters(new InputFilter[]{oneDecimalFilter});
        } else if (type == TYPE_BLOOD_SUGAR_AFTER) {
            headerView.setTitle(R.string.blood_sugar_after);
            unitView.setText(unit);
            valueEdit.setFilters(new InputFilter[]{oneDecimalFilter});
        } else if (type == TYPE_FEV1) {
            headerView.setTitle(R.string.pf_fev1);
            unitView.setText(unit);
            valueEdit.setFilters(new InputFilter[]{twoDecimalFilter});
        } else if (type == TYPE_FVC) {
            headerView.setTitle(R.string.pf_fvc);
            unitView.setText(unit);
            valueEdit.setFilters(new InputFilter[]{twoDecimalFilter});
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initData, so the bus stops delivering
        // events to a destroyed activity. Cancelling stops a save that saveValue may still have
        // pending.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (saveDiaryRequest != null) {
            saveDiaryRequest.cancel();
        }
    }
}
