/*
 * Lets the user pick a heart rate, stores it locally and uploads it for the date passed in the
 * launching intent. initData reads that date and registers with EventBus. initListeners opens a
 * NumberPickerDialog at once and passes the chosen value to HeartRateValueListener. saveHeartRate
 * writes the value to prefs under "heartrate" and sends SaveDiaryRequest2. A successful
 * SaveDiarySuccessModel event puts a reply on the result and schedules HeartRateFinishTask.
 * onDestroy unregisters from EventBus and cancels any request still pending.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.SaveDiarySuccessModel;
import com.velreNex.request.SaveDiaryRequest2;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.view.NumberPickerDialog;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class HeartRateActivity extends BaseActivity {
    private HeaderView headerView;
    private RelativeLayout rateLayout;
    TextView heartRateText;
    String heartRate;
    private SharedPrefsHelper prefs;
    private String           date;
    /**
     * Holds the latest upload so onDestroy can cancel it. Each save replaces it.
     */
    private SaveDiaryRequest2 saveRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate;
    }

    @Override
    protected void initData() {
        super.initData();
        prefs = SharedPrefsHelper.getInstance(this);
        date = getIntent().getStringExtra("date");
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        rateLayout = (RelativeLayout) findViewById(R.id.rl_heartRate);
        heartRateText = (TextView) findViewById(R.id.tv_heartRate);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The picker is shown as soon as listeners are set, before the stored value is copied into
        // heartRateText below.
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(this, R.string.select_heart_rate_title, new HeartRateValueListener(this),70,2);
        numberPickerDialog.show();
        headerView.setOnHeaderClickListener(new HeartRateHeaderListener(this));
        rateLayout.setOnClickListener(new HeartRateClickListener(this));
        // 0 is the default that means nothing is stored, so a stored value of 0 leaves the text as
        // the layout set it.
        if (prefs.getInt("heartrate", 0) != 0) {
            heartRateText.setText(String.valueOf(prefs.getInt("heartrate", 0)));
        }
    }

    /**
     * 上传数据结果
     * @param model
     */
    public void onEventMainThread(SaveDiarySuccessModel model){
        if (model.isSuccess) {
            // The reply reuses the launching intent, so its extras, such as "date", go back along
            // with HEARTRATE, which carries the current heartRate field.
            Intent data = getIntent();
            data.putExtra("HEARTRATE", heartRate);
            setResult(0, data);
            // EventBus delivers onEventMainThread on the main thread, so this Handler posts to the
            // main looper. HeartRateFinishTask runs 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new HeartRateFinishTask(this), 500);
        }
    }

    /**
     * The parameter named diastolic holds the picked value. It is written to prefs before the
     * request is built, so it stays stored locally whatever the upload's outcome.
     */
    void saveHeartRate(int diastolic){
        final HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("key","heartrate");
        prefs.putInt("heartrate", diastolic);
        params.put("value", diastolic);
        params.put("date", date);
        saveRequest = new SaveDiaryRequest2(this, params);
        saveRequest.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops success events from reaching a destroyed activity. Cancelling stops
        // a pending upload.
        EventBus.getDefault().unregister(this);
        if (saveRequest != null) {
            saveRequest.cancel();
        }
    }
}
