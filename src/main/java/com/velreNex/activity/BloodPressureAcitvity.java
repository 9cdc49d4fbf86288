/*
 * Records a blood pressure pair for the date passed in the launching intent. initListeners opens
 * the input dialog at once and shows the last pair kept in SharedPrefsHelper. saveBloodPressure
 * stores the pair locally and sends it with the date in SaveDiaryRequest2. A successful
 * SaveDiarySuccessModel from EventBus puts pressureResult into the result and closes the screen
 * after a delay; onDestroy unregisters and cancels any pending request.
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
import com.velreNex.view.BloodPressureDialog;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 血压记录
 */
public class BloodPressureAcitvity extends BaseActivity {


    private HeaderView header;
    private RelativeLayout bloodPressureLayout;
    TextView bloodPressureView;

    private SaveDiaryRequest2 saveRequest;

    private SharedPrefsHelper prefs;

    private BloodPressureDialog pressureDialog;

    private String date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_pressure;
    }

    @Override
    protected void initData() {
        prefs = SharedPrefsHelper.getInstance(this);
        EventBus.getDefault().register(this);
        // Starts empty; whatever it holds when the save succeeds is returned under BLOODPRESSURE.
        pressureResult = "";
        date = getIntent().getStringExtra("date");
    }

    @Override
    protected void initViews() {

        header = (HeaderView) findViewById(R.id.headerView);
        bloodPressureView = (TextView) findViewById(R.id.tv_blood_pressure);
        bloodPressureLayout = (RelativeLayout) findViewById(R.id.rl_bloodPressure);

    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The dialog opens as soon as listeners are set, so input starts when the screen appears;
        // the callback holds this activity.
        pressureDialog = new BloodPressureDialog(BloodPressureAcitvity.this, new BloodPressureInputCallback(this));
        pressureDialog.show();

        header.setOnHeaderClickListener(new BloodPressureHeaderListener(this));
        bloodPressureLayout.setOnClickListener(new BloodPressureDialogClickListener(this));

        // Example: stored values "120" and "80" show "120/80"; if only one exists, such as "120"
        // and "", the text is "120/". With neither stored, the view keeps its layout text.
        String HEIGHT = prefs.getString("bloodpressureheight", "");
        String LOW = prefs.getString("bloodpressurelow", "");
        if (!CalendarUtils.isEmpty(HEIGHT) || !CalendarUtils.isEmpty(LOW)) {
            bloodPressureView.setText(HEIGHT + "/" + LOW);
        }
    }

    String pressureResult;

    /**
     * Only success is handled, so a failed save leaves the screen open. The extra goes on the
     * launching intent, which is returned with RESULT_CANCELED.
     */
    public void onEventMainThread(SaveDiarySuccessModel event) {
        if (event.isSuccess) {
            Intent intent = getIntent();
            intent.putExtra("BLOODPRESSURE", pressureResult);
            BloodPressureAcitvity.this.setResult(RESULT_CANCELED, intent);
            // Finishing is delayed by 500 ms through a posted BloodPressureFinishTask.
            new Handler().postDelayed(new BloodPressureFinishTask(this), 500);
        }
    }

    final void saveBloodPressure(String bloodPressureHeight, String bloodPressurelow) {
        HashMap<String, Object> builder = new HashMap<String, Object>();
        builder.put("bloodpressureheight", bloodPressureHeight);
        builder.put("bloodpressurelow", bloodPressurelow);
        builder.put("date", date);
        // Preferences are written before the request runs, so they keep the new pair even if the
        // save fails.
        prefs.putString("bloodpressureheight", bloodPressureHeight);
        prefs.putString("bloodpressurelow", bloodPressurelow);
        saveRequest = new SaveDiaryRequest2(this, builder);
        saveRequest.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a save that may still be running once the screen is gone; unregistering first
        // means no success event reaches it.
        if (saveRequest != null) {
            saveRequest.cancel();
        }

    }

}
